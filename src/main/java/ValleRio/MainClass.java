/*
 * Plugin entry point. On enable it checks its own name, registers itself and EventListener, writes
 * the default config and messages, and marks every online player as not in a game. Typing one of
 * the configured commands opens either an advertisement inventory, counted down on a background
 * thread and followed by the HUD menu, or the HUD directly. The static collections gameslist,
 * gameitems and gamemainclass form the game registry, filled through FrostGames and read by HUD,
 * EventListener and /games. The /mgxp command adds XP or shows progress toward the next level as
 * gold blocks.
 */
package ValleRio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin implements Listener
{
    /**
     * Field initialisers run when the plugin object is constructed, before onEnable.
     */
    ConsoleCommandSender console = getServer().getConsoleSender();
    File messagefile = new File(getDataFolder(), "messages.yml");
    FileConfiguration messages = YamlConfiguration.loadConfiguration(messagefile);
    public MainClass main;
    /**
     * FrostGames.addGameToHUD fills these three together: the list fixes display order and the
     * maps give each name's item and class name.
     */
    static ArrayList<String> gameslist = new ArrayList<String>();
    static Map<String, ItemStack> gameitems = new HashMap<String, ItemStack>();
    static Map<String, String> gamemainclass = new HashMap<String, String>();

    public void onEnable()
    {
		// LevelSystem and PlayerStats look the plugin up by the name "ValleRio", so under any
		// other name they could not find the data folder.
		if(!getDescription().getName().equals("ValleRio"))
		{
		  console.sendMessage(ChatColor.GREEN + "[ValleRio] " + ChatColor.DARK_GREEN + "must named ValleRio. Otherwise, the plugin won't work.");
		  getServer().getPluginManager().disablePlugin(this);
		  return;
		}
    	
    	Bukkit.getServer().getPluginManager().registerEvents(this, this);
    	Bukkit.getServer().getPluginManager().registerEvents(new EventListener(this), this);
    	// setupConfig writes defaults only when config.yml is missing, and saveDefaultConfig does
    	// not overwrite an existing file.
    	setupConfig();
		saveDefaultConfig();
		setupMessages();
		
		// HUD calls from onPreCommand and from the advertisement thread pass this field.
		main = this;
		
		// Reset PlayerinGame value 
		PlayerStats.playergames.clear();
		// Clearing and then refilling covers players already online during a reload, who get no
		// join event.
		for (Player player:getServer().getOnlinePlayers())
		{
			PlayerStats.playergames.put(player, false);
		}
    }

    public void onDisable() 
    {   	
    }
   
    @EventHandler
    public void onPreCommand(PlayerCommandPreprocessEvent event)
    {
    	List<String> commandlist = getConfig().getStringList("Commands");
    	for(int i=0;i<commandlist.size();i++)
    	{
    		// The whole message must equal an entry, so "/fg" matches but "/fg list" does not.
    		if(event.getMessage().equals(commandlist.get(i)))
    		{
    			if(getConfig().getBoolean("Advertisement.Enabled") == true)
    			{
    				// Cancelling stops the server from handling the text as a normal command.
    				event.setCancelled(true);
		    		int time = getConfig().getInt("Advertisement.Length");
		    		
		    		Inventory hud = Bukkit.createInventory(null,  9, "Advertisement");
					// The wool stack size starts at the advertisement length, 10 for ten seconds,
					// and the countdown thread lowers it.
					ItemStack aditem = new ItemStack(Material.WOOL, time, (short) 14);
					
					ItemMeta aditemmeta = aditem.getItemMeta();
					aditemmeta.setDisplayName(ChatColor.DARK_AQUA + "Advertisement loading...");
					aditem.setItemMeta(aditemmeta);
						
					hud.setItem(4, aditem);
					event.getPlayer().openInventory(hud);
					advertisment(event.getPlayer());
    			}
    			else
    			{
    				event.setCancelled(true);
    				new HUD(event.getPlayer().getName(), main);
    			}
    		}
    	}
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd,String label, String[] args)
	{
    	
    	if(label.equalsIgnoreCase("games"))
    	{
    		if (gameslist.size() != 0)
    		{
    			String amount;
    			// The noun switches to singular when exactly one game is registered.
    			if (gameslist.size() == 1)
    			{
    				amount = " MiniGame ";
    			}
    			else
    			{
    				amount = " MiniGames ";
    			}
    			
    			sender.sendMessage(ChatColor.GRAY + Integer.toString(gameslist.size()) + ChatColor.GREEN+ amount +  ChatColor.GREEN + "were found");
	    		sender.sendMessage("");
	    		for(int i=0;i<gameslist.size();i++)
				{
					sender.sendMessage(gameslist.get(i) + " and Mainfile " +gamemainclass.get(gameslist.get(i)));
				}
    		}
    		else
    		{
    			sender.sendMessage("There are no MiniGames on this server.");
    		}
    	}
    	
    	if(label.equalsIgnoreCase("mgxp"))
    	{
    		if(args[0].equals("add"))
    		{
    			LevelSystem.addMiniGamesXP(((Player)sender).getName(), Integer.parseInt(args[1]));
    		}
    		else if(args[0].equals("show"))
    		{
    			Inventory hud = Bukkit.createInventory(null,  9 , ChatColor.translateAlternateColorCodes('&', "&bXP"));
				// Only XP within the current level counts: 205 XP gives 205 % 90 = 25, so slots 0
				// and 1 get full stacks of 10 and slot 2 gets 5.
				int xprest = LevelSystem.getMiniGamesXP(((Player)sender).getName()) % 90;
				int xpnewlevel = xprest /10;
				for(int i=0;i<xpnewlevel;i++)
				{
					hud.setItem(i, new ItemStack(Material.GOLD_BLOCK, 10));
				}
				if(xprest == 0)
				{
					for(int i=0;i<9;i++)
					{
						hud.setItem(i, new ItemStack(Material.GOLD_BLOCK, 0));
					}
				}
				if(xprest % 10 != 0)
				{
					hud.setItem(xpnewlevel, new ItemStack(Material.GOLD_BLOCK, xprest % 10));
				}
				((Player)sender).openInventory(hud);
    		}
    	}
    	// Returning true means Bukkit shows no usage message for any label.
    	return true;
	}
    
    // Setup Files
    
    public void setupConfig()
    {
    	// Defaults are written only on first run; an existing config.yml is left as is and only
    	// logged.
    	File config = new File(getDataFolder() + "/config.yml");
		if (!config.exists())
		{
			ArrayList<String> commandlist = new ArrayList<String>();
			commandlist.add("/fg");
			commandlist.add("/minigames");
		    getConfig().set("Commands", commandlist);
		    
		    ArrayList<String> messagelist = new ArrayList<String>();
		    messagelist.add("&bThis will be shown");
		    messagelist.add("&afor 10 seconds by default");
		    getConfig().set("Advertisement.Enabled", true);
		    getConfig().set("Advertisement.Messages", messagelist);
		    getConfig().set("Advertisement.Length", 10);
		    // %seconds% and %second% are the placeholders that the advertisement countdown
		    // replaces.
		    getConfig().set("Advertisement.Counter.MoreThanOneSecond", "&cADVERTISEMENT %seconds% seconds remaining");
		    getConfig().set("Advertisement.Counter.OneSecond", "&cADVERTISEMENT only %second% second left");
		    
		    getConfig().set("HUD.Title", "&bMiniGames");
		    getConfig().set("HUD.SeperatingLineName", "&8Seperating Line");
		    
		    saveConfig();
		}
		else
		{
			console.sendMessage(ChatColor.GREEN + "[ValleRio] " + ChatColor.DARK_GREEN + "config.yml loaded.");
		}
    }
    
    public void setupMessages()
    {
    	if(!messagefile.exists())
		{
			try 
			{
				messagefile.createNewFile();
			} 
			catch (IOException e) 
			{
				console.sendMessage(ChatColor.GREEN + "[ValleRio] " + ChatColor.DARK_GREEN + "messages.yml cannot be created.");
				getServer().getPluginManager().disablePlugin(this);
				return;
			}
			// After creating the file the method calls itself once, which takes the existing-file
			// branch; the load, NoPermission write and save below then run in both calls.
			setupMessages();
		}
		else
		{
			console.sendMessage(ChatColor.GREEN + "[ValleRio] " + ChatColor.DARK_GREEN + "messages.yml loaded.");
		}
		messages = YamlConfiguration.loadConfiguration(messagefile);
		messages.set("Messages.NoPermission", "You don't have permissions to do that.");

		try 
		{
			messages.save(messagefile);
		} 
		catch (IOException e) 
		{
		}
    }
    
    // Advertisement countdown
    
    public void advertisment(Player player)
    {
    	// Captured before the thread starts, this is the Advertisement inventory opened just
    	// before the call.
    	Inventory opened = player.getOpenInventory().getTopInventory();
    	FileConfiguration config = getConfig();
    	Thread t = new Thread()
		{
    		@Override
    		public void run ()
    		{
		    	int time = config.getInt("Advertisement.Length");
	    		// Each pass sleeps one second and then shows i-1 remaining seconds, so with a
	    		// length of 10 the item counts 9, 8 and so on down to 0.
	    		for (int i=time;i>0;i--)
	    		{
	    			if(player.getOpenInventory().getTopInventory().getTitle().equals("Advertisement"))
	    			{
				    	try 
				    	{
		    				Thread.sleep(1000);
		    			}
		    			catch (InterruptedException e)
		    			{
		    				e.printStackTrace();
		    			}
			    		ItemStack advertisement = new ItemStack(Material.WOOL, i-1, (short) 14);
			    		ItemMeta admeta = advertisement.getItemMeta();
			    		ArrayList<String> adlore = new ArrayList<String>();
			    		for(int f=0;f<config.getStringList("Advertisement.Messages").size();f++)
					    {
			    			String lore = ChatColor.translateAlternateColorCodes('&', config.getStringList("Advertisement.Messages").get(f));
			    			adlore.add(lore);
					    }
			    		// The singular message and its %second% placeholder are used only when one
			    		// second remains.
			    		if(i-1 == 1)
			    		{
				    		String message = ChatColor.translateAlternateColorCodes('&', config.getString("Advertisement.Counter.OneSecond"));
				    		String messagenew = message.replace("%second%", Integer.toString(i-1));
				    		admeta.setDisplayName(messagenew);			    			
			    		}
			    		else
			    		{
			    			String message = ChatColor.translateAlternateColorCodes('&', config.getString("Advertisement.Counter.MoreThanOneSecond"));
				    		String messagenew = message.replace("%seconds%", Integer.toString(i-1));
				    		admeta.setDisplayName(messagenew);
			    		}
			    		admeta.setLore(adlore);
			    		advertisement.setItemMeta(admeta);
			    		
			    		// The inventory change is handed to the server's main thread through the
			    		// scheduler rather than made from this thread.
			    		getServer().getScheduler().runTask(MainClass.this, () -> opened.setItem(4, advertisement));
	    			}
	    			else
	    			{
	    				// Advertisement closed before it finished
	    				i=0;
	    			}
		    	}
	    		// The HUD is requested on the main thread even when the loop ended early; HUD
	    		// itself declines to open if the player no longer views the Advertisement
	    		// inventory while advertisements are enabled.
	    		getServer().getScheduler().runTask(MainClass.this, () -> new HUD(player.getName(), main));
    		}
		};
		t.start();
    }
}
