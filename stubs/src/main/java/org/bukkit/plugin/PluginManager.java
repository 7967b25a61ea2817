// Bukkit API stand-in: the loaded plug-ins and their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Object[]> handlers = new CopyOnWriteArrayList<Object[]>();

	public List<JavaPlugin> getPlugins()
	{
		return plugins;
	}

	public JavaPlugin getPlugin(String name)
	{
		for (JavaPlugin plugin : plugins)
		{
			if (plugin.getDescription().getName().equals(name))
			{
				return plugin;
			}
		}
		return null;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			// Finds only public methods and ignores priority, unlike Bukkit.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
			{
				method.setAccessible(true);
				handlers.add(new Object[] {plugin, listener, method});
			}
		}
	}

	public void callEvent(Event event)
	{
		for (Object[] handler : handlers)
		{
			Method method = (Method) handler[2];
			if (((JavaPlugin) handler[0]).isEnabled() && method.getParameterTypes()[0].isInstance(event))
			{
				try
				{
					method.invoke(handler[1], event);
				}
				catch (ReflectiveOperationException e)
				{
					// Rethrows; Bukkit logs a handler's failure and goes on to the next.
					throw new RuntimeException(e.getCause());
				}
			}
		}
	}

	public void disablePlugin(JavaPlugin plugin)
	{
		if (plugin.isEnabled())
		{
			plugin.setEnabled(false);
			plugin.onDisable();
		}
	}
}
