/*
 * Reads and updates each player's minigame level and XP in PlayerStats/<name>.yml under the
 * "ValleRio" plugin folder. Adding XP recomputes the level from total XP, saves the file, rereads
 * the saved level and fires FrostGamesLevelUpEvent when the level went up. Both branches of
 * addMiniGamesXP do the same update; only the else branch first calls
 * PlayerStats.createPlayerFile.
 */
package ValleRio;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LevelSystem 
{	
	public static int getMiniGamesLevel(String playername)
	{
		FileConfiguration player = YamlConfiguration.loadConfiguration(new File(Bukkit.getServer().getPluginManager().getPlugin("ValleRio").getDataFolder() + File.separator + "PlayerStats", playername + ".yml"));
    	// A missing file or key reads as 0.
    	return player.getInt("Level");
	}
	
	public static int getMiniGamesXP(String playername)
	{
		FileConfiguration player = YamlConfiguration.loadConfiguration(new File(Bukkit.getServer().getPluginManager().getPlugin("ValleRio").getDataFolder() + File.separator + "PlayerStats", playername + ".yml"));
    	return player.getInt("XP");
	}
	
	public static void addMiniGamesXP(String playername, int amount)
	{
		File playerfile = new File(Bukkit.getServer().getPluginManager().getPlugin("ValleRio").getDataFolder() + File.separator + "PlayerStats" + File.separator, playername + ".yml");
		FileConfiguration playerconfig;
		int xp;
		int eventoldlevel;
		int eventnewlevel;		
		int newlevel;
		int newxp;
		
		if(playerfile.exists() == false)
		{
			playerconfig = YamlConfiguration.loadConfiguration(playerfile);
			eventoldlevel =  playerconfig.getInt("Level");
			
			xp = playerconfig.getInt("XP");
			// The level is derived from total XP rather than incremented: 170 XP plus 30 gives
			// 200, and 200 / 90 is level 2.
			newlevel = (xp + amount) / 90;
			newxp = xp + amount;
			playerconfig.set("Level", newlevel);
			playerconfig.set("XP", newxp);
			
			try {
				playerconfig.save(playerfile);
			} catch (IOException e) 
			{
			}
			
			// The new level is reread from the saved file, so the event reflects what was actually
			// written.
			playerconfig = YamlConfiguration.loadConfiguration(playerfile);
			eventnewlevel = playerconfig.getInt("Level");
			if(eventoldlevel < eventnewlevel)
			{
				// Bukkit.getPlayer returns null when the player is offline, so listeners can
				// receive a null player.
				FrostGamesLevelUpEvent event = new FrostGamesLevelUpEvent(eventoldlevel, eventnewlevel, Bukkit.getPlayer(playername));
				Bukkit.getServer().getPluginManager().callEvent(event);
			}
			
		}
		else
		{
			PlayerStats.createPlayerFile(playername);
			playerconfig = YamlConfiguration.loadConfiguration(playerfile);
			eventoldlevel =  playerconfig.getInt("Level");
			
			xp = playerconfig.getInt("XP");
			// Same derivation as above: 80 XP plus 20 gives 100, and 100 / 90 is level 1.
			newlevel = (xp + amount) / 90;
			newxp = xp + amount;
			playerconfig.set("Level", newlevel);
			playerconfig.set("XP", newxp);
			
			try {
				playerconfig.save(playerfile);
			} catch (IOException e) 
			{
			}
			
			playerconfig = YamlConfiguration.loadConfiguration(playerfile);
			eventnewlevel = playerconfig.getInt("Level");
			if(eventoldlevel < eventnewlevel)
			{
				FrostGamesLevelUpEvent event = new FrostGamesLevelUpEvent(eventoldlevel, eventnewlevel, Bukkit.getPlayer(playername));
				Bukkit.getServer().getPluginManager().callEvent(event);
			}
		}
	}
}
