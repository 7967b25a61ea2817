/*
 * A named player list with a cap, which reports that it is full through MiniGamesLobbyFullEvent.
 */
package ValleRio;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MiniGamesLobby 
{
	ArrayList<Player> players = new ArrayList<Player>();
	String name;
	int maxplayer;
	
	public MiniGamesLobby(String lobbyname, int maxplayercounter)
	{
		name = lobbyname;
		maxplayer = maxplayercounter;
	}
	
	public void addPlayer(Player player)
	{
		if(players.size() < maxplayer)
		{
			players.add(player);
		}
		// This check runs after every add attempt, so each addPlayer call on a full lobby fires
		// the event again, even when the player was not added.
		if(players.size() >= maxplayer)
		{
			Bukkit.getServer().getPluginManager().callEvent(new MiniGamesLobbyFullEvent(this));
		}
	}
	
	public void removePlayer(Player player)
	{
		players.remove(player);
	}
	
	public ArrayList<Player> getPlayers()
	{
		return players;
	}
	
	public String getLobbyName()
	{
		return name;
	}
}
