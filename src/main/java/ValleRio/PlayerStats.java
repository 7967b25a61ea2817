/*
 * Holds the shared in-game flag for each online player and creates a player's stats file with
 * level and XP 0 when it does not exist yet.
 */
package ValleRio;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerStats
{	
	public static Map<Player, Boolean> playergames = new HashMap<Player, Boolean>();

	public void setPlayerInGame(Player player, boolean isInGame)
	{
		// replace changes only players already in the map, which the join handler and onEnable
		// fill.
		playergames.replace(player, isInGame);
	}

	public boolean isInGame(Player player)
	{
		return playergames.get(player);
	}

	public static void createPlayerFile(String playername)
	{
		File playerfile = new File(Bukkit.getServer().getPluginManager().getPlugin("ValleRio").getDataFolder() + File.separator + "PlayerStats" + File.separator, playername + ".yml");
		FileConfiguration player;
		// An existing file is left untouched, so calling this never resets stats.
		if(playerfile.exists() == false)
		{
			try {
				playerfile.createNewFile();
			} catch (IOException e) 
			{
			}
			player = YamlConfiguration.loadConfiguration(playerfile);
			player.set("Level", 0);
	    	player.set("XP", 0);
			
			try {
				player.save(playerfile);
			} catch (IOException e) 
			{
			}
		}
	}
}
