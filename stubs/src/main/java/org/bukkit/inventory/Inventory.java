// Bukkit API stand-in: item stacks by slot under a title; prints changes that a player sees.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Inventory
{
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title)
	{
		this.title = title;
		items = new ItemStack[size];
	}

	public String getTitle()
	{
		return title;
	}

	public int getSize()
	{
		return items.length;
	}

	public ItemStack getItem(int slot)
	{
		return items[slot];
	}

	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item;
		for (Player player : Bukkit.getServer().getOnlinePlayers())
		{
			if (player.getOpenInventory().getTopInventory() == this)
			{
				System.out.println(player.getName() + " sees \"" + title + "\" slot " + slot + ": " + item);
			}
		}
	}
}
