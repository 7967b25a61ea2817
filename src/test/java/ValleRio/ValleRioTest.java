/*
 * Each test runs against state built by start(): a fresh Server over a temporary folder, the
 * plugin loaded from plugin.yml, the player Alex, and a listener that appends level-up and
 * full-lobby events to events. Assertions read back open inventories, sent messages, saved YAML
 * files and those events. Games enter through FrostGames.addGameToHUD, with Game as a main class
 * that records who started it.
 */
package ValleRio;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Starts ValleRio from its plugin.yml in the stand-in server of stubs/ and acts as players and the console would.
public class ValleRioTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	MainClass plugin;
	Player alex;
	List<Event> events = new ArrayList<Event>();
	/**
	 * Argument of the last Game constructed; start() resets it to null, so null means no game was
	 * started.
	 */
	static String started;

	/**
	 * The plugin is given only this class's name, so the constructor records the player name in a
	 * static field the test can read.
	 */
	public static class Game
	{
		public Game(String playername)
		{
			started = playername;
		}
	}

	@Before
	public void start() throws Exception
	{
		// gameslist is static and outlives a test; left uncleared, earlier games would shift the
		// menu slots and the games listing.
		MainClass.gameslist.clear();
		started = null;
		// The Server must exist before load, since JavaPlugin's field initialisers read
		// Bukkit.getServer() and its plugins folder.
		server = new Server(folder.getRoot());
		plugin = (MainClass) JavaPlugin.load(getClass().getResource("/plugin.yml"), getClass().getClassLoader());
		alex = server.join("Alex");
		// Registered under the plugin, these handlers run only while it is enabled.
		server.getPluginManager().registerEvents(new Listener()
		{
			@EventHandler
			public void onLevelUp(FrostGamesLevelUpEvent event)
			{
				events.add(event);
			}

			@EventHandler
			public void onLobbyFull(MiniGamesLobbyFullEvent event)
			{
				events.add(event);
			}
		}, plugin);
	}

	static ItemStack item(String name)
	{
		ItemStack item = new ItemStack(Material.GOLD_BLOCK, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	@Test
	public void firstStartWritesTheFilesLaterStartsLoadThem() throws Exception
	{
		// Written by the load in start(); the two checks show the default Commands list and
		// messages were saved.
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "ValleRio/config.yml"));
		assertEquals(Arrays.asList("/fg", "/minigames"), config.getStringList("Commands"));
		assertEquals("You don't have permissions to do that.", YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "ValleRio/messages.yml")).getString("Messages.NoPermission"));

		// Bob joins before this second load, so his FALSE entry comes from the plugin's start-up;
		// the first load's handlers sit on the old server.
		server = new Server(folder.getRoot());
		Player bob = server.join("Bob");
		JavaPlugin.load(getClass().getResource("/plugin.yml"), getClass().getClassLoader());
		// This message shows the existing config.yml was read rather than created.
		assertTrue(server.getConsoleSender().messages.contains("\u00a7a[ValleRio] \u00a72config.yml loaded."));
		assertEquals(Boolean.FALSE, PlayerStats.playergames.get(bob));
	}

	@Test
	public void aPluginNotNamedValleRioIsDisabled() throws Exception
	{
		File pluginYml = folder.newFile("plugin.yml");
		Files.write(pluginYml.toPath(), "name: Other\nmain: ValleRio.MainClass\n".getBytes());
		server = new Server(folder.newFolder());
		JavaPlugin.load(pluginYml.toURI().toURL(), getClass().getClassLoader());
		assertTrue(server.getConsoleSender().messages.contains("\u00a7a[ValleRio] \u00a72must named ValleRio. Otherwise, the plugin won't work."));
		server.join("Alex");
		// Uncancelled: no ValleRio handler took /fg.
		assertFalse(server.chat("Alex", "/fg").isCancelled());
	}

	@Test
	public void joinAndQuitTrackWhetherPlayersAreInAGame()
	{
		// playergames is static, so this fresh PlayerStats sees the plugin's entries.
		PlayerStats stats = new PlayerStats();
		assertFalse(stats.isInGame(alex));
		stats.setPlayerInGame(alex, true);
		assertTrue(stats.isInGame(alex));
		server.quit("Alex");
		assertFalse(PlayerStats.playergames.containsKey(alex));
	}

	@Test
	public void menuCommandWithoutAdvertisementOpensTheMenu()
	{
		plugin.getConfig().set("Advertisement.Enabled", false);
		FrostGames.addGameToHUD("Spleef", item("Spleef"), Game.class.getName());
		assertTrue(server.chat("Alex", "/minigames").isCancelled());
		Inventory hud = alex.getOpenInventory().getTopInventory();
		assertEquals("\u00a7bMiniGames", hud.getTitle());
		assertEquals(27, hud.getSize());
		// Expected layout: slots 0 to 8 empty, 9 to 17 glass panes, 18 the one game, 19 to 26
		// empty.
		for (int i = 0; i < 27; i++)
		{
			assertEquals(i >= 9 && i < 18 ? Material.STAINED_GLASS_PANE : i == 18 ? Material.GOLD_BLOCK : null, hud.getItem(i) == null ? null : hud.getItem(i).getType());
		}
		assertEquals("Spleef", hud.getItem(18).getItemMeta().getDisplayName());
		// A command not in the Commands list is left uncancelled and reaches the server, which
		// reports it unknown.
		assertFalse(server.chat("Alex", "/spawn").isCancelled());
		assertTrue(alex.messages.contains("Unknown command: /spawn"));
	}

	@Test
	public void advertisementCountsDownThenOpensTheMenuIfStillOpen() throws Exception
	{
		plugin.getConfig().set("Advertisement.Length", 1);
		Player bob = server.join("Bob");
		// Bob opens his own advertisement and closes it, to check that the countdown opens the
		// menu only for a player still looking at it.
		server.chat("Bob", "/fg");
		bob.closeInventory();
		assertTrue(server.chat("Alex", "/fg").isCancelled());
		Inventory ad = alex.getOpenInventory().getTopInventory();
		assertEquals("Advertisement", ad.getTitle());
		assertEquals(1, ad.getItem(4).getAmount());
		assertTrue(server.click("Alex", 4, InventoryAction.PICKUP_ALL).isCancelled());
		// Poll up to 50 times 100 ms, five seconds, until Alex's view moves on from the
		// advertisement.
		for (int i = 0; i < 50 && alex.getOpenInventory().getTopInventory() == ad; i++)
		{
			Thread.sleep(100);
		}
		assertEquals("\u00a7bMiniGames", alex.getOpenInventory().getTopInventory().getTitle());
		assertEquals("\u00a7cADVERTISEMENT 0 seconds remaining", ad.getItem(4).getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("\u00a7bThis will be shown", "\u00a7afor 10 seconds by default"), ad.getItem(4).getItemMeta().getLore());
		assertEquals("Crafting", bob.getOpenInventory().getTopInventory().getTitle());
	}

	@Test
	public void clickOnAGameStartsItAndClosesTheMenu()
	{
		plugin.getConfig().set("Advertisement.Enabled", false);
		FrostGames.addGameToHUD("Spleef", item("Spleef"), Game.class.getName());
		FrostGames.addGameToHUD("Broken", item("Broken"), "ValleRio.Missing");
		server.chat("Alex", "/fg");
		// A click on the empty slot 0 passes a null current item and must not throw.
		server.click("Alex", 0, InventoryAction.PICKUP_ALL);
		// Shift-click is cancelled but must not start the game.
		assertTrue(server.click("Alex", 18, InventoryAction.MOVE_TO_OTHER_INVENTORY).isCancelled());
		assertNull(started);
		// Right-click starts Spleef: Game is constructed with Alex's name and the menu closes.
		assertTrue(server.click("Alex", 18, InventoryAction.PICKUP_HALF).isCancelled());
		assertEquals("Alex", started);
		assertEquals("Crafting", alex.getOpenInventory().getTopInventory().getTitle());
		server.chat("Alex", "/fg");
		server.click("Alex", 19, InventoryAction.PICKUP_ALL);
		assertTrue(alex.messages.contains("The mainclass of the game Broken has an error."));
	}

	@Test
	public void gamesListsTheRegisteredGames()
	{
		List<String> console = server.getConsoleSender().messages;
		server.dispatch(server.getConsoleSender(), "games");
		assertEquals("There are no MiniGames on this server.", console.get(console.size() - 1));
		FrostGames.addGameToHUD("Spleef", item("Spleef"), "games.Spleef");
		FrostGames.addGameToHUD("Tag", item("Tag"), "games.Tag");
		console.clear();
		server.dispatch(server.getConsoleSender(), "games");
		assertEquals(Arrays.asList("\u00a772\u00a7a MiniGames \u00a7awere found", "", "Spleef and Mainfile games.Spleef", "Tag and Mainfile games.Tag"), console);
	}

	@Test
	public void mgxpAddCrossingNinetyXPLevelsUp()
	{
		// The asserted numbers fit 90 XP a level: 80 stays at level 0 with no event, 100 reaches
		// level 1.
		server.chat("Alex", "/mgxp add 80");
		assertTrue(events.isEmpty());
		server.chat("Alex", "/mgxp add 20");
		assertEquals(100, LevelSystem.getMiniGamesXP("Alex"));
		assertEquals(1, LevelSystem.getMiniGamesLevel("Alex"));
		FrostGamesLevelUpEvent levelup = (FrostGamesLevelUpEvent) events.get(0);
		assertEquals(Arrays.asList(0, 1, alex), Arrays.asList(levelup.getOldLevel(), levelup.getNewLevel(), levelup.getPlayer()));
	}

	@Test
	public void addLevelAddsNinetyXPALevel()
	{
		FrostGames.addLevel("Alex", 2);
		assertEquals(180, LevelSystem.getMiniGamesXP("Alex"));
		assertEquals(2, LevelSystem.getMiniGamesLevel("Alex"));
		assertEquals(2, ((FrostGamesLevelUpEvent) events.get(0)).getNewLevel());
	}

	@Test
	public void mgxpShowFillsASlotPerTenXPOfTheLevel()
	{
		// 135 XP is level 1 with 45 left, so four slots of 10 and one of 5; at 175, still below
		// 180, 85 are left, so eight of 10 and one of 5.
		server.chat("Alex", "/mgxp add 135");
		server.chat("Alex", "/mgxp show");
		assertEquals(Arrays.asList(10, 10, 10, 10, 5, 0, 0, 0, 0), amounts(alex.getOpenInventory().getTopInventory()));
		server.chat("Alex", "/mgxp add 40");
		server.chat("Alex", "/mgxp show");
		assertEquals(Arrays.asList(10, 10, 10, 10, 10, 10, 10, 10, 5), amounts(alex.getOpenInventory().getTopInventory()));
	}

	static List<Integer> amounts(Inventory inventory)
	{
		List<Integer> amounts = new ArrayList<Integer>();
		for (int i = 0; i < inventory.getSize(); i++)
		{
			amounts.add(inventory.getItem(i) == null ? 0 : inventory.getItem(i).getAmount());
		}
		return amounts;
	}

	@Test
	public void aFullLobbyFiresItsEvent()
	{
		// Capacity 2: the event fires on the add that fills the lobby, not before.
		MiniGamesLobby lobby = new MiniGamesLobby("Arena", 2);
		Player bob = server.join("Bob");
		lobby.addPlayer(alex);
		assertTrue(events.isEmpty());
		lobby.addPlayer(bob);
		assertSame(lobby, ((MiniGamesLobbyFullEvent) events.get(0)).getLobby());
		lobby.removePlayer(alex);
		assertEquals(Arrays.asList(bob), lobby.getPlayers());
	}
}
