// Bukkit API stand-in: an event about a player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public abstract class PlayerEvent extends Event
{
	/**
	 * Subclasses share it, unlike Bukkit's per-event lists.
	 */
	private static final HandlerList handlers = new HandlerList();
	private final Player player;

	protected PlayerEvent(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}

	@Override
	public HandlerList getHandlers()
	{
		return handlers;
	}
}
