// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long tick;

	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.put(task, new long[] { tick + delay, period });
	}

	/**
	 * Tasks run only when tick is called.
	 */
	public void tick(int ticks)
	{
		for (; ticks > 0; ticks--, tick++)
			tasks.forEach((task, due) ->
			{
				if (due[0] == tick)
				{
					due[0] += due[1];
					task.run();
				}
			});
	}
}
