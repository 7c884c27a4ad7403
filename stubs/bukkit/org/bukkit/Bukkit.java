// Stand-in for the Bukkit API facade and the one server behind it: players, the world, listeners, scheduler, commands.
package org.bukkit;

import java.io.PrintStream;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public final class Bukkit {

    static PrintStream out = System.out;
    static long tick;
    static final World world = new World("world");
    static final Map<String, Player> players = new LinkedHashMap<>();
    static final Set<Player> online = new LinkedHashSet<>();
    private static final Map<Class<?>, List<Consumer<Event>>> listeners = new HashMap<>();
    private static final List<Task> tasks = new ArrayList<>();
    private static final Map<String, BiConsumer<CommandSender, String[]>> commands = new HashMap<>();
    private static final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { print("[CONSOLE] " + message); }
        public String getName() { return "CONSOLE"; }
    };

    private record Task(Runnable runnable, long[] next, long period) {}

    /** One output line, colour codes left out as a console shows it. */
    public static void print(String line) {
        out.println(line.replaceAll("§.", ""));
    }

    public static Collection<Player> getOnlinePlayers() { return new ArrayList<>(online); }

    public static Player getPlayer(UUID uniqueId) {
        return online.stream().filter(p -> p.getUniqueId().equals(uniqueId)).findFirst().orElse(null);
    }

    public static Player getPlayerExact(String name) {
        Player player = players.get(name);
        return online.contains(player) ? player : null;
    }

    /**
     * Only the one world named world exists here, while Bukkit looks up any loaded world by name.
     */
    public static World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    public static CommandSender getConsoleSender() { return console; }

    public static void registerEvent(Class<?> type, Consumer<Event> listener) {
        listeners.computeIfAbsent(type, k -> new ArrayList<>()).add(listener);
    }

    /** Hands the event to the listeners of exactly its class, as Bukkit's per-class handler lists do. */
    public static void callEvent(Event event) {
        // Listeners run in registration order with no priorities, whereas Bukkit orders handlers
        // by EventPriority.
        for (Consumer<Event> listener : listeners.getOrDefault(event.getClass(), List.of())) {
            try {
                listener.accept(event);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /** Runs the task after delay ticks, then every period ticks when period is above 0. */
    public static void runTaskTimer(Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, new long[]{tick + delay}, period));
    }

    static void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next[0] > tick) continue;
            if (task.period > 0) task.next[0] += task.period; else tasks.remove(task);
            try {
                task.runnable.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void registerCommand(String name, BiConsumer<CommandSender, String[]> executor) {
        commands.put(name, executor);
    }

    /** Runs a plugin command, or the vanilla tp and spawnpoint. */
    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        BiConsumer<CommandSender, String[]> command = commands.get(words[0]);
        if (command != null) {
            command.accept(sender, args);
            return true;
        }
        if (!words[0].equals("tp") && !words[0].equals("spawnpoint")) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        // Only player x y z with a named online player works here; vanilla tp and spawnpoint also
        // take selectors, relative ~ coordinates and shorter forms.
        Player target = args.length == 4 ? getPlayerExact(args[0]) : null;
        if (target == null) {
            sender.sendMessage("Usage: " + words[0] + " <player> <x> <y> <z> (player online)");
            return false;
        }
        Location location = new Location(world, Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
        if (words[0].equals("tp")) {
            target.teleport(location);
        } else {
            target.setRespawnLocation(location);
            sender.sendMessage("Set spawn point of " + target.getName() + " to " + location);
        }
        return true;
    }
}
