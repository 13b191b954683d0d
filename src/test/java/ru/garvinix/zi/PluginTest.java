/*
 * Runs the plugin end to end: before each test the server restarts on a fresh temp folder, which
 * drops old listeners and online players and loads the plugin again. Tests build players and mobs,
 * fire events through the plugin manager, and read back the cancel flag, player messages, food,
 * fire ticks, potion effects and the infected flag of each player's Gamer. A player is infected by
 * hitting it until that flag flips. Burning is driven by setting the world time and advancing the
 * scheduler 20 ticks.
 */
package ru.garvinix.zi;

import static org.bukkit.Material.*;
import static org.bukkit.entity.EntityType.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class PluginTest
{
	/**
	 * JUnit injects a new empty directory for each test, so the config written by one test never
	 * reaches the next.
	 */
	@TempDir
	File folder;
	/**
	 * Every player joined in a test shares this world's time and blocks.
	 */
	World world = new World();

	@BeforeEach
	void enable() throws Exception
	{
		Bukkit.start(folder);
	}

	<T extends Event> T call(T event)
	{
		// Hands back the same event object so callers can read its cancel flag or a rewritten chat
		// message.
		return Bukkit.getPluginManager().callEvent(event);
	}

	boolean hit(Entity attacker, Entity victim)
	{
		return call(new EntityDamageByEntityEvent(attacker, victim)).isCancelled();
	}

	boolean target(EntityType mob, Player p)
	{
		// p may be null.
		return call(new EntityTargetEvent(new Entity(mob), p)).isCancelled();
	}

	boolean use(Player p, Action action, Material item)
	{
		// A null item stands for an empty hand.
		return call(new PlayerInteractEvent(p, action, item == null ? null : new ItemStack(item))).isCancelled();
	}

	/**
	 * y is the only position a stub player has, since x and z are 0. So 64 puts a player below the
	 * stone that the burn test places at height 100, and 150 puts one above it.
	 */
	Player join(String name, double y)
	{
		Player p = new Player(name, world, y);
		Bukkit.getOnlinePlayers().add(p);
		call(new PlayerJoinEvent(p));
		return p;
	}

	Player infect(Entity attacker, Player p)
	{
		// Stops after 200 hits, so a bite that never infects fails the assertion below instead of
		// looping. Every hit on a player not yet infected must go uncancelled.
		for (int i = 0; i < 200 && !Gamer.getGamer(p).infected; i++)
			assertFalse(hit(attacker, p));
		assertTrue(Gamer.getGamer(p).infected);
		return p;
	}

	Player infected(String name)
	{
		return infect(new Entity(ZOMBIE), join(name, 64));
	}

	@Test
	void enableWritesConfigAndKeepsAnExistingOne() throws Exception
	{
		Path config = folder.toPath().resolve("plugins/zi/config.yml");
		// Turns every true in the written config into false, then restarts on the same folder. The
		// assertion below expects no burning and an unchanged chat line, so the edited file must
		// survive the restart.
		Files.write(config, new String(Files.readAllBytes(config)).replace("true", "false").getBytes());
		Bukkit.start(folder);
		Player p = infected("a");
		world.setTime(1000);
		Bukkit.getScheduler().tick(20);
		assertEquals("0 hi", p.getFireTicks() + " " + call(new PlayerChatEvent(p, "hi")).getMessage());
	}

	@Test
	void joinGivesHealthyGamer()
	{
		assertFalse(Gamer.getGamer(join("a", 64)).infected);
		// This player is put online without a join event, and only a scheduler tick comes before
		// the attempt to infect it.
		Player online = new Player("b", world, 150);
		Bukkit.getOnlinePlayers().add(online);
		world.setTime(1000);
		Bukkit.getScheduler().tick(20);
		infect(new Entity(ZOMBIE), online);
	}

	@Test
	void zombieBiteInfects()
	{
		Player p = infected("a");
		// PotionEffect prints the type, then the amplifier, so HUNGER 2 is hunger at amplifier 2
		// and SLOW 1 is slowness at amplifier 1.
		assertEquals("[§cYou are infected!] [HUNGER 2, SLOW 1]", p.getMessages() + " " + p.getActivePotionEffects());
		assertTrue(hit(new Entity(ZOMBIE), p));
	}

	@Test
	void hostileMobsSpareInfected()
	{
		Player p = infected("a"), healthy = join("b", 64);
		for (EntityType mob : new EntityType[] { ZOMBIE, SKELETON, SPIDER, CREEPER })
			assertTrue(target(mob, p) && !target(mob, healthy) && (mob == ZOMBIE || hit(new Entity(mob), p) && !hit(new Entity(mob), healthy)));
		// Wolves do not spare infected players, and a mob with no target is not cancelled.
		assertFalse(target(WOLF, p) || target(ZOMBIE, null));
	}

	@Test
	void infectedFighting()
	{
		Player a = infected("a"), b = infected("b"), c = join("c", 64);
		assertTrue(hit(a, b));
		assertEquals("[§cYou are infected!, §cInfected cannot attack infected.]", a.getMessages().toString());
		// Equal lists mean the infected victim got the same refusal message as the attacker.
		assertEquals(a.getMessages(), b.getMessages());
		assertFalse(hit(a, c));
		// Food started at 20, so 22 means hitting healthy c gave the attacker 2 points.
		assertEquals(22, a.getFoodLevel());
		infect(a, c);
		assertEquals("[§cYou are infected!]", c.getMessages().toString());
	}

	@Test
	void hittingVillagerFeeds()
	{
		Player p = join("a", 64);
		hit(p, new Entity(VILLAGER));
		assertEquals(22, p.getFoodLevel());
	}

	@Test
	void deathAndQuitCure()
	{
		Player a = infected("a"), b = infected("b");
		call(new PlayerDeathEvent(a));
		call(new PlayerQuitEvent(b));
		for (Player p : new Player[] { a, b })
			assertEquals("[§cYou are infected!, §aYou are cured.] [] false", p.getMessages() + " " + p.getActivePotionEffects() + " " + Gamer.getGamer(p).infected);
	}

	@Test
	void infectedCannotDrinkMilk()
	{
		Player p = infected("a");
		assertTrue(use(p, RIGHT_CLICK_AIR, MILK_BUCKET) && use(p, RIGHT_CLICK_BLOCK, MILK_BUCKET));
		// Only the first two messages are compared, since each cancelled milk attempt may add one.
		assertEquals("[§cYou are infected!, §cNo milk while infected.]", p.getMessages().subList(0, 2).toString());
		// Left clicks, empty buckets and empty hands are not blocked.
		assertFalse(use(p, LEFT_CLICK_AIR, MILK_BUCKET) || use(p, RIGHT_CLICK_AIR, BUCKET) || use(p, RIGHT_CLICK_AIR, null));
		assertFalse(use(join("b", 64), RIGHT_CLICK_AIR, MILK_BUCKET));
	}

	@Test
	void infectedChatGrowls()
	{
		// The growl must be red (§c) and made only of the letters A, H, M, a, h, r, u and spaces.
		assertTrue(call(new PlayerChatEvent(infected("a"), "hello")).getMessage().matches("§c[AHMahru ]+"));
		assertEquals("hello", call(new PlayerChatEvent(join("b", 64), "hello")).getMessage());
	}

	@Test
	void infectedBurnInDaylightUnderOpenSky()
	{
		// covered stands at 64 under the stone at 100, while open and healthy stand at 150 above
		// it.
		Player covered = infected("a"), open = infect(new Entity(ZOMBIE), join("b", 150)), healthy = join("c", 150);
		world.setType(0, 100, 0, STONE);
		for (long time : new long[] { 13000, 1000 })
		{
			world.setTime(time);
			Bukkit.getScheduler().tick(20);
			// Night (13000) comes first, then day (1000). Only the infected player under open sky
			// gets 60 fire ticks, and only in daytime.
			assertEquals(time == 1000 ? 60 : 0, open.getFireTicks());
		}
		assertEquals(0, covered.getFireTicks() + healthy.getFireTicks());
	}
}
