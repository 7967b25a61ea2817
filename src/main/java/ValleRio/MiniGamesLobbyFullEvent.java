/*
 * Event that hands one MiniGamesLobby to listeners; getHandlers and the static getHandlerList
 * return the same list, as Bukkit needs in order to register handlers.
 */
package ValleRio;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public final class MiniGamesLobbyFullEvent extends Event{
	MiniGamesLobby lobby;
	
	public MiniGamesLobbyFullEvent (MiniGamesLobby lobbyevent)
	{
		lobby = lobbyevent;
	}

	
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
	
	public MiniGamesLobby getLobby()
	{
		return lobby;
	}
}
