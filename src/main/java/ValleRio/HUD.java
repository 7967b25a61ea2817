/*
 * Builds and opens the 27-slot game menu for a named player: a middle row of grey separator panes
 * and, in the bottom row, the registered game items in registration order. It opens only when the
 * player is already looking at the Advertisement inventory or advertisements are disabled, so a
 * player who closed the advertisement early does not get the menu.
 */
package ValleRio;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HUD 
{
	public HUD(String playername, MainClass main)
    {		
		Player player = main.getServer().getPlayer(playername);

    	if(player != null && (player.getOpenInventory().getTopInventory().getTitle().equals("Advertisement") || main.getConfig().getBoolean("Advertisement.Enabled") == false))
    	{
    		Inventory hud = Bukkit.createInventory(null,  27, ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("HUD.Title")));
	    	ItemStack lineitem = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
	    	ItemMeta lineitemmeta = lineitem.getItemMeta();
			lineitemmeta.setDisplayName(ChatColor.DARK_AQUA + ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("HUD.SeperatingLineName")));
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_RED + "\u2191 " + ChatColor.AQUA + "Officially Supportet MiniGames");
			lore.add(ChatColor.DARK_RED + "\u2193 " + ChatColor.AQUA + "Unofficial MiniGames");
			lineitemmeta.setLore(lore);
			lineitem.setItemMeta(lineitemmeta);
			
			for(int i=9;i<18;i++)
			{
				hud.setItem(i, lineitem);
			}
	    	
			// Slot 18 shows game 0 and at most nine games fit, so a tenth registered game is not
			// shown.
			for(int i=18;i<18 + MainClass.gameslist.size() && i<27;i++)
			{
				hud.setItem(i, MainClass.gameitems.get(MainClass.gameslist.get(i-18)));
			}
	    	
	    	player.closeInventory();
			player.openInventory(hud);
    	}
    }
}
