// Bukkit API stand-in: runs tasks in turn on the server's main thread.
package org.bukkit.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	public final ExecutorService mainThread = Executors.newSingleThreadExecutor();

	/**
	 * Plugin is ignored; Bukkit rejects null.
	 */
	public void runTask(JavaPlugin plugin, Runnable task)
	{
		mainThread.execute(task);
	}
}
