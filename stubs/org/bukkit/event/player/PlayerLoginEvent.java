// Stand-in for Bukkit's PlayerLoginEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {

	public enum Result { KICK_WHITELIST }

	Player player;
	public String refusal;

	public PlayerLoginEvent(Player player){ this.player = player; }

	public Player getPlayer(){ return player; }

	/**
	 * Ignores the result; only the message is kept.
	 */
	public void disallow(Result result, String message){ refusal = message; }
}
