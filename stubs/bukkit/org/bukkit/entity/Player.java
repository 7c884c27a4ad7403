// Stand-in for Bukkit's Player: name, offline-mode id, location, inventory, level and respawn point, printing what it receives.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, OfflinePlayer {

    private final String name;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private Location location;
    private Location respawnLocation;
    private int level;

    public Player(String name, Location location) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
        this.respawnLocation = location;
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return uniqueId; }
    public PlayerInventory getInventory() { return inventory; }
    public Location getLocation() { return location.clone(); }
    public void setLocation(Location location) { this.location = location.clone(); }
    public Location getRespawnLocation() { return respawnLocation.clone(); }
    public void setRespawnLocation(Location location) { this.respawnLocation = location.clone(); }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }

    public void sendMessage(String message) {
        Bukkit.print("[" + name + "] " + message);
    }

    /**
     * Fade-in, stay and fade-out are ignored and the title is only printed; Bukkit shows it for
     * those tick counts.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        Bukkit.print("[" + name + "] title: " + title + " | " + subtitle);
    }

    /**
     * The particle is a plain string and is only printed, while Bukkit's spawnParticle takes a
     * Particle.
     */
    public void spawnParticle(String particle, double x, double y, double z, int count) {
        Bukkit.print("[" + name + "] particle " + particle + " " + x + " " + y + " " + z);
    }

    /** Fires PlayerTeleportEvent and moves there unless it is cancelled. */
    public boolean teleport(Location to) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to);
        Bukkit.callEvent(event);
        if (event.isCancelled()) return false;
        setLocation(to);
        Bukkit.print("[" + name + "] teleported to " + to);
        return true;
    }
}
