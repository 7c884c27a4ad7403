// Stand-in for Bukkit's PlayerEditBookEvent: the lines a player wrote into a book.
package org.bukkit.event.player;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Gives plain lines, unlike Bukkit, which gives book meta.
 */
public class PlayerEditBookEvent extends PlayerEvent {

    private final List<String> lines;

    public PlayerEditBookEvent(Player player, List<String> lines) {
        super(player);
        this.lines = lines;
    }

    public List<String> getLines() { return lines; }
}
