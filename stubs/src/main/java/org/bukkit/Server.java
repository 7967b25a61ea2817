// Minecraft server stand-in: loads the jars in plugins/ and takes typed player actions.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	private final File pluginsFolder;
	private final Map<String, Player> players = new ConcurrentHashMap<String, Player>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(File pluginsFolder)
	{
		this.pluginsFolder = pluginsFolder;
		// Each new Server replaces Bukkit's server; Bukkit itself refuses to set the server a
		// second time.
		Bukkit.server = this;
	}

	public File getPluginsFolder()
	{
		return pluginsFolder;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender()
	{
		return console;
	}

	public Player getPlayer(String name)
	{
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers()
	{
		return players.values();
	}

	public void broadcastMessage(String message)
	{
		for (Player player : getOnlinePlayers())
		{
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public Player join(String name)
	{
		Player player = new Player(name);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(String name)
	{
		pluginManager.callEvent(new PlayerQuitEvent(getPlayer(name)));
		players.remove(name);
	}

	public PlayerCommandPreprocessEvent chat(String name, String message)
	{
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(getPlayer(name), message);
		pluginManager.callEvent(event);
		if (!event.isCancelled())
		{
			dispatch(event.getPlayer(), message.substring(1));
		}
		return event;
	}

	public InventoryClickEvent click(String name, int slot, InventoryAction action)
	{
		Player player = getPlayer(name);
		Inventory top = player.getOpenInventory().getTopInventory();
		// Slots past the top inventory count as a click outside any inventory; in Bukkit such raw
		// slots belong to the player's own inventory.
		InventoryClickEvent event = new InventoryClickEvent(player, slot >= 0 && slot < top.getSize() ? top : null, slot, action);
		pluginManager.callEvent(event);
		return event;
	}

	public void dispatch(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.trim().split(" +");
		String label = words[0].toLowerCase();
		for (JavaPlugin plugin : pluginManager.getPlugins())
		{
			// Only command names match; aliases from plugin.yml are ignored, unlike Bukkit.
			if (plugin.isEnabled() && plugin.getDescription().getCommands().containsKey(label))
			{
				// onCommand's result is ignored; Bukkit sends the command's usage when it returns
				// false.
				plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: /" + label);
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("plugins"));
		List<URL> jars = new ArrayList<URL>();
		for (File jar : server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar")))
		{
			jars.add(jar.toURI().toURL());
		}
		ClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]), Server.class.getClassLoader());
		for (URL pluginYml : Collections.list(loader.getResources("plugin.yml")))
		{
			JavaPlugin.load(pluginYml, loader);
		}
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String read = input.readLine(); read != null && !read.trim().equals("stop"); read = input.readLine())
		{
			String line = read;
			server.scheduler.runTask(null, () ->
			{
				String[] words = line.trim().split(" +", 3);
				try
				{
					if (words[0].equals("join"))
					{
						server.join(words[1]);
					}
					else if (words[0].equals("quit"))
					{
						server.quit(words[1]);
					}
					else if (words[0].equals("chat"))
					{
						server.chat(words[1], words[2]);
					}
					else if (words[0].equals("click"))
					{
						String[] click = (words[2] + " left").split(" ");
						server.click(words[1], Integer.parseInt(click[0]), click[1].equals("left") ? InventoryAction.PICKUP_ALL : click[1].equals("right") ? InventoryAction.PICKUP_HALF : InventoryAction.MOVE_TO_OTHER_INVENTORY);
					}
					else if (words[0].equals("close"))
					{
						server.getPlayer(words[1]).closeInventory();
					}
					else if (!line.trim().isEmpty())
					{
						server.dispatch(server.console, line);
					}
				}
				catch (RuntimeException e)
				{
					System.out.println("Cannot do \"" + line + "\": " + e);
				}
			});
		}
		server.scheduler.runTask(null, () -> server.pluginManager.getPlugins().forEach(server.pluginManager::disablePlugin));
		server.scheduler.mainThread.shutdown();
	}
}
