// Stand-in for Bukkit's FileConfiguration, which always keeps the defaults.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {

	public Map<String, Object> values = new LinkedHashMap<>();

	public String getString(String path){ return (String) values.get(path); }

	public List<String> getStringList(String path){ return new ArrayList<>((List<String>) values.get(path)); }

	/**
	 * A missing key throws here, where Bukkit gives 0 or false.
	 */
	public int getInt(String path){ return (Integer) values.get(path); }

	public boolean getBoolean(String path){ return (Boolean) values.get(path); }

	public void set(String path, Object value){ values.put(path, value); }

	public FileConfiguration options(){ return this; }

	public void copyDefaults(boolean copy){}
}
