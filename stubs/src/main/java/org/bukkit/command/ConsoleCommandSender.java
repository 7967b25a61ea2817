// Bukkit API stand-in: the server console.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender
{
	public ConsoleCommandSender()
	{
		super("CONSOLE");
	}
}
