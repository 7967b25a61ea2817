/*
 * Entry points for game plugins to award XP and register a game in the HUD menu.
 */
package ValleRio;

import org.bukkit.inventory.ItemStack;

public class FrostGames {
	
	public static void addLevel(String playername, int level)
	{
		// Ninety XP make one level, so a level of 2 adds 180 XP.
		LevelSystem.addMiniGamesXP(playername, level * 90);
	}
	
	public static void addGameToHUD(String gamename, ItemStack displayedItem, String mainClassLocation)
	{
		MainClass.gameslist.add(gamename);
		MainClass.gameitems.put(gamename, displayedItem);
		MainClass.gamemainclass.put(gamename, mainClassLocation);
	}
}
