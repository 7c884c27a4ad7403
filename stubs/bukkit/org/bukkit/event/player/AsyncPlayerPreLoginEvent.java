// Stand-in for Bukkit's AsyncPlayerPreLoginEvent: a player about to join, by name and id.
package org.bukkit.event.player;

import java.util.UUID;

import org.bukkit.event.Event;

/**
 * No way to refuse the login, unlike Bukkit's disallow.
 */
public class AsyncPlayerPreLoginEvent extends Event {

    private final String name;
    private final UUID uniqueId;

    public AsyncPlayerPreLoginEvent(String name, UUID uniqueId) {
        this.name = name;
        this.uniqueId = uniqueId;
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return uniqueId; }
}
