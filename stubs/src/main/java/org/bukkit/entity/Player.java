// Bukkit API stand-in: an online player and the inventory they have open.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends CommandSender
{
	private final Inventory crafting = new Inventory(5, "Crafting");
	private volatile Inventory open;

	public Player(String name)
	{
		super(name);
	}

	public InventoryView getOpenInventory()
	{
		return new InventoryView(open == null ? crafting : open);
	}

	public void openInventory(Inventory inventory)
	{
		// No InventoryOpenEvent fires, unlike Bukkit.
		open = inventory;
		System.out.println(getName() + " opens \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++)
		{
			if (inventory.getItem(slot) != null)
			{
				System.out.println("  " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	public void closeInventory()
	{
		// No InventoryCloseEvent fires, unlike Bukkit.
		open = null;
	}
}
