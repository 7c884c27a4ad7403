// Stand-in for the Minecraft server: starts the plugin that plugin.yml names and runs console lines from standard input.
package org.bukkit;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;
import top.telsavan.panlingitem.api.PanLingAPI;
import top.telsavan.panlingitem.api.PanLingStatic;

public final class StandInServer {

    public static void main(String[] args) throws Exception {
        Bukkit.out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setDataFolder(new File("plugins", (String) description.get("name")));
        // Only the one plugin named in plugin.yml is created, loaded and enabled, with no
        // dependency handling; a real server loads every plugin jar in its plugins folder.
        plugin.onLoad();
        plugin.onEnable();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) lines.add(line.trim());
            } catch (IOException ignored) {
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long start = System.currentTimeMillis();
        long resume = 0;
        while (true) {
            Thread.sleep(Math.max(0, start + (Bukkit.tick + 1) * 50 - System.currentTimeMillis()));
            Bukkit.tick();
            for (String line; Bukkit.tick >= resume && (line = lines.poll()) != null; ) {
                if (line.equals("stop")) {
                    // Stop here only disables the plugin and prints a line; a real server's stop
                    // also saves its worlds and player data before exiting.
                    plugin.onDisable();
                    Bukkit.print("[CONSOLE] stopped");
                    return;
                }
                if (line.startsWith("wait ")) {
                    resume = Bukkit.tick + Long.parseLong(line.substring(5).trim());
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    try {
                        run(line);
                    } catch (RuntimeException e) {
                        Bukkit.print("[CONSOLE] cannot run '" + line + "': " + e);
                    }
                }
            }
        }
    }

    private static void run(String line) {
        if (!line.startsWith("@")) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
            return;
        }
        String[] w = line.split(" +");
        String name = w[0].substring(1);
        Player player = Bukkit.players.computeIfAbsent(name, n -> new Player(n, new Location(Bukkit.world, 0.5, 64, 0.5)));
        ItemStack held = player.getInventory().getItemInMainHand();
        switch (w[1]) {
            case "join" -> {
                // AsyncPlayerPreLoginEvent fires here on the main thread, whereas a real server
                // fires it off the main thread.
                Bukkit.callEvent(new AsyncPlayerPreLoginEvent(name, player.getUniqueId()));
                Bukkit.online.add(player);
                Bukkit.callEvent(new PlayerJoinEvent(player));
            }
            case "quit", "kick" -> {
                Bukkit.callEvent(w[1].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
                Bukkit.online.remove(player);
            }
            case "move" -> {
                Location to = new Location(Bukkit.world, num(w[2]), num(w[3]), num(w[4]));
                PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
                Bukkit.callEvent(event);
                if (!event.isCancelled()) player.setLocation(to);
            }
            case "click" -> {
                boolean left = w[2].equals("left");
                Block block = w.length > 5 ? new Location(Bukkit.world, num(w[3]), num(w[4]), num(w[5])).getBlock() : null;
                Action action = block == null
                        ? (left ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR)
                        : (left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK);
                Bukkit.callEvent(new PlayerInteractEvent(player, action, held, block));
            }
            case "drop" -> {
                if (held == null) return;
                player.getInventory().remove(held);
                Bukkit.callEvent(new PlayerDropItemEvent(player, new Item(held)));
            }
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
            case "item" -> player.getInventory().setItem(Integer.parseInt(w[2]), item(w));
            case "level" -> player.setLevel(Integer.parseInt(w[2]));
            case "die" -> Bukkit.callEvent(new PlayerDeathEvent(player));
            case "respawn" -> {
                // The player is moved before PlayerRespawnEvent fires, whereas a real server fires
                // the event first and places the player at the location the event ends with.
                player.setLocation(player.getRespawnLocation());
                Bukkit.print("[" + name + "] respawned at " + player.getLocation());
                Bukkit.callEvent(new PlayerRespawnEvent(player));
            }
            case "book" -> Bukkit.callEvent(new PlayerEditBookEvent(player,
                    List.of(line.substring(line.indexOf("book") + 4).trim().split("\\|"))));
            case "data" -> PanLingAPI.setPlayerData(player, PanLingStatic.valueOf(w[2]), w[3]);
            default -> Bukkit.dispatchCommand(player, line.substring(line.indexOf('/') + 1));
        }
    }

    /** An item from "item <slot> <MATERIAL> [key=value ...]"; AIR gives none. */
    @SuppressWarnings("unchecked")
    private static ItemStack item(String[] w) {
        Material material = Material.valueOf(w[3]);
        if (material == Material.AIR) return null;
        ItemStack item = new ItemStack(material);
        for (int i = 4; i < w.length; i++) {
            String[] keyValue = w[i].split("=", 2);
            String[] path = keyValue[0].split("\\.");
            Map<String, Object> node = item.tag;
            for (int k = 0; k < path.length - 1; k++) {
                node = (Map<String, Object>) node.computeIfAbsent(path[k], key -> new HashMap<String, Object>());
            }
            node.put(path[path.length - 1], value(keyValue[1]));
        }
        return item;
    }

    private static Object value(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException notInt) {
            try {
                return Double.parseDouble(text);
            } catch (NumberFormatException notDecimal) {
                return text;
            }
        }
    }

    private static double num(String text) {
        return Double.parseDouble(text);
    }
}
