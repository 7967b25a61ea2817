// Bukkit API stand-in: what a click does.
package org.bukkit.event.inventory;

public enum InventoryAction
{
	PICKUP_ALL, PICKUP_HALF, MOVE_TO_OTHER_INVENTORY
}
