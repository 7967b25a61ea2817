// Bukkit API stand-in: an event that the PluginManager hands to listeners.
package org.bukkit.event;

public abstract class Event
{
	public abstract HandlerList getHandlers();
}
