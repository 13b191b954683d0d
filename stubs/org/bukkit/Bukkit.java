// Stand-in for the Bukkit server; its main is a console that turns typed lines into events.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit
{
	private static PluginManager pluginManager;
	private static BukkitScheduler scheduler;
	private static final List<Player> players = new ArrayList<>();

	public static PluginManager getPluginManager() { return pluginManager; }
	public static BukkitScheduler getScheduler() { return scheduler; }
	/**
	 * Returns the live mutable list that tests add to directly. Bukkit's getOnlinePlayers gives a
	 * read-only view.
	 */
	public static List<Player> getOnlinePlayers() { return players; }

	/**
	 * Bukkit has no start. This one resets the static state and reloads the plugin.
	 */
	public static void start(File folder) throws Exception
	{
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		players.clear();
		pluginManager.load(folder);
	}

	/**
	 * A console loop with no Bukkit counterpart: each line becomes one event, then the named
	 * players are printed.
	 */
	public static void main(String[] args) throws Exception
	{
		start(new File("."));
		World world = new World();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
		{
			String line = in.nextLine().trim();
			String[] w = line.split(" +");
			Event event = null;
			try
			{
				switch (w[0])
				{
					case "join":
						players.add(new Player(w[1], world, w.length > 2 ? Double.parseDouble(w[2]) : 64));
						event = new PlayerJoinEvent(players.get(players.size() - 1));
						break;
					case "quit": event = new PlayerQuitEvent((Player) entity(w[1])); break;
					case "hit": event = new EntityDamageByEntityEvent(entity(w[1]), entity(w[2])); break;
					case "target": event = new EntityTargetEvent(entity(w[1]), entity(w[2])); break;
					case "die": event = new PlayerDeathEvent((Player) entity(w[1])); break;
					case "chat": event = new PlayerChatEvent((Player) entity(w[1]), line.split(" +", 3)[2]); break;
					case "use":
						ItemStack item = w.length > 2 ? new ItemStack(Material.valueOf(w[2].toUpperCase())) : null;
						event = new PlayerInteractEvent((Player) entity(w[1]), line.endsWith(" left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR, item);
						break;
					case "time": world.setTime(Long.parseLong(w[1])); break;
					case "block": world.setType(0, Integer.parseInt(w[1]), 0, Material.STONE); break;
					case "tick": scheduler.tick(Integer.parseInt(w[1])); break;
					default: throw new IllegalArgumentException();
				}
			}
			catch (RuntimeException e)
			{
				System.out.println("usage: see README.md");
				continue;
			}
			if (event != null)
				System.out.println("cancelled: " + pluginManager.callEvent(event).isCancelled());
			if (event instanceof PlayerChatEvent)
				System.out.println("<" + w[1] + "> " + ((PlayerChatEvent) event).getMessage());
			for (Player p : new ArrayList<>(players))
				if (w[0].equals("tick") || Arrays.asList(w).contains(p.getName()))
				{
					System.out.println(p.getName() + ": food " + p.getFoodLevel() + ", fire " + p.getFireTicks() + ", effects " + p.getActivePotionEffects() + ", sent " + p.getMessages());
					p.getMessages().clear();
					if (event instanceof PlayerQuitEvent)
						players.remove(p);
				}
		}
	}

	private static Entity entity(String name)
	{
		for (Player p : players)
			if (p.getName().equals(name))
				return p;
		return new Entity(EntityType.valueOf(name.toUpperCase()));
	}
}
