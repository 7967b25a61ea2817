// Bukkit API stand-in: a player clicks a slot, inside an inventory or outside any (no clicked inventory).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event
{
	private static final HandlerList handlers = new HandlerList();
	private final Player who;
	private final Inventory clicked;
	private final ItemStack current;
	private final InventoryAction action;
	private boolean cancelled;

	public InventoryClickEvent(Player who, Inventory clicked, int slot, InventoryAction action)
	{
		this.who = who;
		this.clicked = clicked;
		// Read once here; Bukkit's getCurrentItem reads the slot when called.
		this.current = clicked == null ? null : clicked.getItem(slot);
		this.action = action;
	}

	public Player getWhoClicked()
	{
		return who;
	}

	public Inventory getClickedInventory()
	{
		return clicked;
	}

	public ItemStack getCurrentItem()
	{
		return current;
	}

	public InventoryAction getAction()
	{
		return action;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers()
	{
		return handlers;
	}
}
