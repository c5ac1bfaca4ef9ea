// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	public static String name;
	File file = new File("plugins/" + name, "config.yml");
	FileConfiguration config;

	public void onEnable(){}

	public void onDisable(){}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){ return false; }

	public Logger getLogger(){ return Logger.getLogger(name); }

	public FileConfiguration getConfig(){
		if(config == null) reloadConfig();
		return config;
	}

	public void reloadConfig(){
		config = new FileConfiguration();
		// Defaults go into the values themselves, so saveConfig writes them too, which Bukkit does
		// only after copyDefaults(true).
		config.values.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
		try {
			if(file.exists()) config.values.putAll(new Yaml().load(Files.readString(file.toPath())));
		} catch(IOException e){ throw new UncheckedIOException(e); }
	}

	public void saveConfig(){
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), new Yaml().dump(config.values));
		} catch(IOException e){ throw new UncheckedIOException(e); }
	}
}
