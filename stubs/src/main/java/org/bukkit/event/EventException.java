// Bukkit API stand-in: an error in an event handler.
package org.bukkit.event;

public class EventException extends Exception
{
}
