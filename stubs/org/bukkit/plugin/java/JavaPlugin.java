// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
	private File dataFolder;
	private FileConfiguration config;

	public void onEnable()
	{
	}

	public File getDataFolder() { return dataFolder; }
	public void setDataFolder(File dataFolder) { this.dataFolder = dataFolder; }

	public void saveDefaultConfig()
	{
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml"))
		{
			// Throws if config.yml already exists. Bukkit's saveDefaultConfig leaves an existing
			// file alone.
			Files.copy(in, new File(dataFolder, "config.yml").toPath());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
			try (Reader in = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath()))
			{
				config = new Yaml().loadAs(in, FileConfiguration.class);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		return config;
	}
}
