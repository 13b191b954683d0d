/*
 * Plugin entry point. On enable it stores the singleton that other classes use to reach the
 * config, registers the listener, writes the default config if there is none and then starts the
 * sunlight check.
 */
package ru.garvinix.zi;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ru.garvinix.zi.listeners.SomeListener;

public class Main extends JavaPlugin
{
	static Main instance;
	public static SomeListener sl;

	
	public void onEnable() 
	{
		// Set first, because everything below reaches the config through getInstance.
		instance = this;
		Bukkit.getPluginManager().registerEvents(new SomeListener(), this);
		
		File file = new File(Main.getInstance().getDataFolder()+"/config.yml");
	    
	    if(!file.exists())
	      Main.getInstance().saveDefaultConfig(); 
	    
	    // Runs after the config is saved, since it reads burn_in_the_sun here once.
	    Sheduller.startCheckSheduller();
	}

	

	
	public static Main getInstance()
	{
		return instance;
	}
	
}
