/*
 * Keeps the in-game map in step with joins and quits, and turns clicks in the plugin's menus into
 * actions. Clicks in the "Advertisement" inventory and in the HUD menu are cancelled, so no item
 * can be taken out. In the HUD, a left pickup on an item whose display name matches a registered
 * game item loads that game's class by name and constructs it with the clicker's name. The
 * listener reads the same static game registry and configured title that HUD uses to build the
 * menu.
 */
package ValleRio;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class EventListener implements Listener
{
	MainClass main;
	
	public EventListener(MainClass mainclass)
	{
		main = mainclass;
	}
	
	@EventHandler
    public void onJoin(PlayerJoinEvent event)
    {
    	// Every joining player starts as not in a game; PlayerStats.setPlayerInGame can only
    	// change entries made here or in onEnable.
    	PlayerStats.playergames.put(event.getPlayer(), false);
    }
    
    @EventHandler
    public void onLeft(PlayerQuitEvent event)
    {
    	PlayerStats.playergames.remove(event.getPlayer());
	}
    
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event)
    {
    	// Clicks outside of any inventory have no clicked inventory
    	if(event.getClickedInventory() == null)
    	{
    		return;
    	}
    	if(event.getClickedInventory().getTitle().equals("Advertisement"))
    	{
    		event.setCancelled(true);
    	}
    	else if(event.getClickedInventory().getTitle().equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("HUD.Title"))))
    	{
    		// The title must equal the translated HUD.Title exactly as HUD builds it, so a change
    		// on either side stops clicks from matching.
    		event.setCancelled(true);
    		for(int i=0;i<MainClass.gameslist.size();i++)
    		{
    			// Games are matched by display name only, so when two games share an item name the
    			// first registered one wins.
    			ItemStack gameitem = MainClass.gameitems.get(MainClass.gameslist.get(i));
    			ItemStack clicked = event.getCurrentItem();
    			if(clicked == null || clicked.getItemMeta() == null)
    			{
    				return;
    			}
    			Bukkit.broadcastMessage(clicked.getItemMeta().getDisplayName());
    			if(gameitem.getItemMeta().getDisplayName().equals(clicked.getItemMeta().getDisplayName()))
    			{
    				String classname = MainClass.gamemainclass.get(MainClass.gameslist.get(i));
    				if(event.getAction() == InventoryAction.PICKUP_ALL ||event.getAction() == InventoryAction.PICKUP_HALF)
    				{
    					try {
    						// The game class needs a public constructor taking one String, which
    						// receives the clicking player's name; the created object is not kept.
    						Class.forName(classname).getConstructor(String.class).newInstance(event.getWhoClicked().getName());
    					} 
    					catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) 
    					{
    						Bukkit.broadcastMessage("The mainclass of the game " + MainClass.gameslist.get(i) + " has an error.");
						} catch (ClassNotFoundException e) 
    					{
    						Bukkit.broadcastMessage("The mainclass of the game " + MainClass.gameslist.get(i) + " has an error.");
						}
    					event.getWhoClicked().closeInventory();
    					// Setting i to the list size ends the loop after the first match.
    					i = MainClass.gameslist.size();
    				}
    			}
    		}
    	}
    }
}
