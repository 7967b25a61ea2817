// Bukkit API stand-in: the materials that ValleRio uses.
package org.bukkit;

public enum Material
{
	GOLD_BLOCK, STAINED_GLASS_PANE, WOOL
}
