// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.HashMap;

public class FileConfiguration extends HashMap<String, Object>
{
	/**
	 * Dotted paths are not split into sections, unlike in Bukkit.
	 */
	public String getString(String key) { return containsKey(key) ? String.valueOf(get(key)) : null; }
	public int getInt(String key) { return ((Number) getOrDefault(key, 0)).intValue(); }
	public boolean getBoolean(String key) { return Boolean.TRUE.equals(get(key)); }
}
