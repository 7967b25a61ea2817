// Bukkit API stand-in: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(URL pluginYml) throws IOException
	{
		try (InputStream in = pluginYml.openStream())
		{
			// Nothing is checked; Bukkit rejects a file lacking name, main or version.
			yaml = new Yaml().load(in);
		}
	}

	public String getName()
	{
		return (String) yaml.get("name");
	}

	public String getMain()
	{
		return (String) yaml.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands()
	{
		Object commands = yaml.get("commands");
		return commands instanceof Map ? (Map<String, Object>) commands : Collections.<String, Object>emptyMap();
	}
}
