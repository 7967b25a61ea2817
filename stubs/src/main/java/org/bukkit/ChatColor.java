// Bukkit API stand-in: the chat colours that ValleRio uses.
package org.bukkit;

public enum ChatColor
{
	DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), GRAY('7'), GREEN('a'), AQUA('b');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char alternate, String text)
	{
		// Keeps the code's case; Bukkit lowercases it.
		return text.replaceAll("\\Q" + alternate + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
