// Bukkit API stand-in: static access to the running stand-in Server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit
{
	static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static Player getPlayer(String name)
	{
		return server.getPlayer(name);
	}

	public static void broadcastMessage(String message)
	{
		server.broadcastMessage(message);
	}

	public static Inventory createInventory(Object holder, int size, String title)
	{
		// Unlike Bukkit, ignores holder and size rules.
		return new Inventory(size, title);
	}
}
