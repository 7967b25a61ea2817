// Bukkit API stand-in: a plug-in's main class, and the loader that creates and enables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin
{
	private static PluginDescriptionFile loading;
	private final Server server = Bukkit.getServer();
	private final PluginDescriptionFile description = loading;
	private final File dataFolder = new File(server.getPluginsFolder(), description.getName());
	private final File configFile = new File(dataFolder, "config.yml");
	private FileConfiguration config;
	private volatile boolean enabled;

	public static synchronized JavaPlugin load(URL pluginYml, ClassLoader loader) throws Exception
	{
		loading = new PluginDescriptionFile(pluginYml);
		JavaPlugin plugin = (JavaPlugin) Class.forName(loading.getMain(), true, loader).getConstructor().newInstance();
		plugin.server.getPluginManager().getPlugins().add(plugin);
		plugin.enabled = true;
		plugin.onEnable();
		return plugin;
	}

	public Server getServer()
	{
		return server;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		// Only sets the flag; Bukkit's also calls onEnable or onDisable.
		this.enabled = enabled;
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			// No defaults from the jar's config.yml are attached, unlike Bukkit.
			config = YamlConfiguration.loadConfiguration(configFile);
		}
		return config;
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(configFile);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig()
	{
		if (!configFile.exists())
		{
			// Saves the in-memory config; Bukkit copies config.yml from the jar.
			saveConfig();
		}
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
