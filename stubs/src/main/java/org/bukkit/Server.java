// Stand-in for a Minecraft server (see README.md): only a host for plug-ins and their console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.jar.JarFile;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    final Map<String, Player> players = new HashMap<>();
    final CommandSender console = message -> System.out.println(message);

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = Bukkit.server = new Server();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        URL[] urls = new URL[jars.length];
        for (int i = 0; i < jars.length; i++) {
            urls[i] = jars[i].toURI().toURL();
        }
        // One loader for all plug-ins, so that one plug-in can call another's API.
        ClassLoader loader = new URLClassLoader(urls, Server.class.getClassLoader());
        JavaPlugin[] plugins = new JavaPlugin[jars.length];
        for (int i = 0; i < jars.length; i++) {
            PluginDescriptionFile description;
            try (JarFile jar = new JarFile(jars[i])) {
                description = new PluginDescriptionFile(jar.getInputStream(jar.getEntry("plugin.yml")));
            }
            plugins[i] = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            plugins[i].init(server, description, new File("plugins", description.getName()));
            for (String command : description.getCommands()) {
                // Every declared command starts without an executor. Bukkit defaults the executor
                // to the owning plug-in, but here a command whose plug-in never sets one fails in
                // execute, and dispatch reports that as an internal error.
                server.commands.put(command.toLowerCase(), new PluginCommand());
            }
        }
        // Plug-ins are enabled in the jar-name order sorted above. plugin.yml depend and
        // softdepend are not read here, whereas Bukkit orders loading by them.
        for (JavaPlugin plugin : plugins) {
            server.pluginManager.enablePlugin(plugin);
        }

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(lines::add);
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            server.scheduler.tick();
            for (String line; (line = lines.poll()) != null; ) {
                line = line.trim();
                if (line.equals("stop")) {
                    server.pluginManager.disablePlugins();
                    System.exit(0);
                }
                try {
                    server.console(line);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            Thread.sleep(50);
        }
    }

    private void console(String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "join" -> {
                // By default the UUID of an offline-mode server.
                UUID uuid = words.length > 2 ? UUID.fromString(words[2])
                        : UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8));
                Player player = new Player(words[1], uuid);
                players.put(words[1].toLowerCase(), player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "op" -> Bukkit.getPlayer(words[1]).op = true;
            case "perm" -> Bukkit.getPlayer(words[1]).permissions.add(words[2]);
            case "as" -> dispatch(Bukkit.getPlayer(words[1]), Arrays.copyOfRange(words, 2, words.length));
            case "papi" -> System.out.println(EZPlaceholderHook.setPlaceholders(Bukkit.getPlayer(words[1]), line.split(" +", 3)[2]));
            default -> dispatch(console, words);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }
}
