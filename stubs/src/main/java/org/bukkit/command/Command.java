// Bukkit API stand-in: the command that the server hands to onCommand.
package org.bukkit.command;

/**
 * Has no name or aliases, unlike Bukkit's Command.
 */
public class Command
{
}
