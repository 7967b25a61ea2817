/*
 * Bukkit event raised by LevelSystem when a player's stored level rises, carrying the old level,
 * the new level and the player.
 */
package ValleRio;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public final class FrostGamesLevelUpEvent extends Event{
	int oldlevel = 0;
	int newlevel = 0;
	Player player;
	
	public FrostGamesLevelUpEvent (int oldlevelevent, int newlevelevent, Player playerevent)
	{
		oldlevel = oldlevelevent;
		newlevel = newlevelevent;
		player = playerevent;
	}

	
	/**
	 * Bukkit finds listeners through the static getHandlerList, so it and getHandlers must return
	 * this same list.
	 */
	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers()
	{
		return handlers;
	}

	public static HandlerList getHandlerList()
	{
		return handlers;
	}
	
	public int getOldLevel()
	{
		return oldlevel;
	}
	
	public int getNewLevel()
	{
		return newlevel;
	}
	
	public Player getPlayer()
	{
		return player;
	}
}
