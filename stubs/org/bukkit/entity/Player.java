// Stand-in for Bukkit's Player; an operator has every permission.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	String name;
	boolean op;

	public Player(String name, boolean op){ this.name = name; this.op = op; }

	public String getName(){ return name; }

	public boolean isOp(){ return op; }

	public boolean hasPermission(String permission){ return op; }

	/**
	 * Prints to standard output instead of reaching a client.
	 */
	public void sendMessage(String message){ System.out.println("[to " + name + "] " + message); }

	public void kickPlayer(String message){
		Bukkit.getOnlinePlayers().remove(this);
		System.out.println(name + " was kicked: " + message);
	}
}
