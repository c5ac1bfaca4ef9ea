// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor {

	public static String translateAlternateColorCodes(char alternate, String text){
		// Only lowercase codes match here; Bukkit also accepts uppercase ones.
		return text.replaceAll(alternate + "(?=[0-9a-fk-or])", "\u00a7");
	}
}
