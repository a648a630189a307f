// Stand-in for a Minecraft server with the Bukkit 1.12 API, which no reachable registry serves (see README).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in named by plugin.yml on the classpath and reads console lines (see README):
 * join, quit, chat, console, click, chest and tick. What players and the console are told is printed.
 */
public class Server {
    public static PrintStream out = System.out;
    public static final World world = new Wrld("world");
    public static final Map<String, Player> players = new LinkedHashMap<>();
    public static final Map<String, PluginCommand> commands = new HashMap<>();
    public static final Map<PluginCommand, CommandExecutor> executors = new HashMap<>();
    public static String pluginName;
    private static final List<Object[]> handlers = new ArrayList<>();
    private static final List<Task> tasks = new ArrayList<>();
    private static JavaPlugin plugin;
    private static long now;

    public static final PluginManager pluginManager = (listener, owner) -> {
        for (Method m : listener.getClass().getMethods()) {
            // Handlers are kept in registration order, and the priority and ignoreCancelled
            // settings of @EventHandler are not read, so unlike Bukkit every matching handler sees
            // the event, cancelled or not.
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, m});
            }
        }
    };

    private static final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line(line);
        }
        stop();
    }

    /** Reads plugin.yml, creates its main class with its commands and calls onEnable. */
    public static void start() throws Exception {
        Map<?, ?> yml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        pluginName = (String) yml.get("name");
        Map<?, ?> cmds = yml.get("commands") instanceof Map ? (Map<?, ?>) yml.get("commands") : Collections.emptyMap();
        for (Map.Entry<?, ?> e : cmds.entrySet()) {
            PluginCommand cmd = new PluginCommand();
            commands.put(e.getKey().toString().toLowerCase(), cmd);
            Object aliases = e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get("aliases") : null;
            for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
                commands.put(alias.toString().toLowerCase(), cmd);
            }
        }
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /** Calls onDisable and drops the plug-in's commands, listeners and tasks. */
    public static void stop() {
        plugin.onDisable();
        commands.clear();
        executors.clear();
        handlers.clear();
        tasks.clear();
    }

    /** Acts on one console line; what the plug-in throws is printed and the server goes on. */
    public static void line(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty() || w[0].startsWith("#")) {
            return;
        }
        try {
            switch (w[0]) {
                case "join":
                    players.put(w[1], new Plr(w[1], Arrays.asList(w).subList(2, w.length)));
                    break;
                case "quit":
                    players.remove(w[1]);
                    break;
                case "chat":
                    chat(player(w[1]), line.trim().split("\\s+", 3)[2]);
                    break;
                case "console":
                    command(console, w[1], Arrays.copyOfRange(w, 2, w.length));
                    break;
                case "click":
                    fire(new PlayerInteractEvent(player(w[1]), Action.valueOf(w[2].toUpperCase() + "_CLICK_BLOCK"), block(w, 3)));
                    break;
                case "chest":
                    Wrld.Blk chest = block(w, 1);
                    chest.type = Material.CHEST;
                    chest.inventory = new Inv(27);
                    for (int i = 4; i + 1 < w.length; i += 2) {
                        chest.inventory.slots[(i - 4) / 2] = new ItemStack(Material.valueOf(w[i].toUpperCase()), Integer.parseInt(w[i + 1]));
                    }
                    break;
                case "tick":
                    tick(w.length > 1 ? Integer.parseInt(w[1]) : 20);
                    break;
                default:
                    print("[server] unknown line: " + line);
            }
        } catch (RuntimeException e) {
            print("[error] " + e);
        }
    }

    public static void print(String text) {
        out.println(text.replaceAll("\u00a7.", ""));
    }

    public static BukkitTask schedule(Runnable run, long delay, long period) {
        // A period below 1 becomes 1, so a task that Bukkit would run once (period -1) repeats
        // every tick here.
        Task task = new Task(run, now + Math.max(1, delay), Math.max(1, period));
        tasks.add(task);
        return task;
    }

    private static Player player(String name) {
        Player p = players.get(name);
        if (p == null) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return p;
    }

    private static Wrld.Blk block(String[] w, int at) {
        return ((Wrld) world).getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
    }

    private static void chat(Player p, String text) {
        if (text.startsWith("/")) {
            String[] w = text.substring(1).split("\\s+");
            command(p, w[0], Arrays.copyOfRange(w, 1, w.length));
            return;
        }
        boolean[] held = {false};
        // Bukkit raises this event off the main thread for player chat; here it runs on the thread
        // reading console lines, before the chat line is printed.
        fire(new AsyncPlayerChatEvent(p, text) {
            @Override
            public void setCancelled(boolean cancel) {
                super.setCancelled(cancel);
                held[0] = cancel;
            }
        });
        if (!held[0]) {
            print("<" + p.getName() + "> " + text);
        }
    }

    private static void command(CommandSender sender, String label, String[] args) {
        PluginCommand cmd = commands.get(label.toLowerCase());
        // A command with no executor set is reported as unknown, whereas Bukkit passes it to the
        // owning plug-in's onCommand; the plugin.yml permission is not checked either.
        if (cmd == null || executors.get(cmd) == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        // The boolean from onCommand is dropped, so a false result does not send the plugin.yml
        // usage text as Bukkit does.
        executors.get(cmd).onCommand(sender, cmd, label, args);
    }

    private static void fire(Object event) {
        for (Object[] h : new ArrayList<>(handlers)) {
            Method m = (Method) h[1];
            if (m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.invoke(h[0], event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    print("[error] " + (e instanceof InvocationTargetException ? e.getCause() : e));
                }
            }
        }
    }

    private static void tick(int n) {
        for (int i = 0; i < n; i++) {
            now++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due <= now) {
                    task.due += task.period;
                    try {
                        task.run.run();
                    } catch (RuntimeException e) {
                        print("[error] " + e);
                    }
                }
            }
        }
    }

    private static final class Task implements BukkitTask {
        private final Runnable run;
        private long due;
        private final long period;

        Task(Runnable run, long due, long period) {
            this.run = run;
            this.due = due;
            this.period = period;
        }
    }
}
