// Bukkit API stand-in: a player or the console; prints and keeps what it is told.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandSender
{
	private final String name;
	public final List<String> messages = new ArrayList<String>();

	protected CommandSender(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
