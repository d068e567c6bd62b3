// Stand-in for the Bukkit API (see README): only what GameEffecter calls.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "Server scheduler");
		thread.setDaemon(true);
		return thread;
	});

	/** Runs the task after delay ticks of 50 ms. */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		executor.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
	}
}
