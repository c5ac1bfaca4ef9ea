package me.blok601.aw;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * These fields are read once, when the plugin object is built and before onEnable runs.
	 */
	FileConfiguration config = getConfig();
	String prefix = ChatColor.translateAlternateColorCodes('&', config.getString("prefix"));
	List<String> list = config.getStringList("whitelisted");
	String kick = ChatColor.translateAlternateColorCodes('&', config.getString("deny-msg"));
	int delay = config.getInt("time");
	String dis = ChatColor.translateAlternateColorCodes('&', config.getString("kick-msg"));

	public void onEnable(){
		getLogger().info("Advanced Whitelist has been enabled!");
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Add and remove only change list and then save, without setting it again, so this entry
		// must hold list itself.
		config.set("whitelisted", list);
		config.options().copyDefaults(true);
		saveConfig();
	}
	
	public void onDisable(){
		getLogger().info("Advanced Whitelist has been disabled!");
		config.options().copyDefaults(true);
		saveConfig();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("wl")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				
				if(p.hasPermission("whitelist.admin")){
				if(args.length == 0){
					
					p.sendMessage(prefix + " Use the command like this!");
					p.sendMessage(prefix + " /wl add/remove <player>/all");
					p.sendMessage(prefix + " /wl deaths off/off");
					p.sendMessage(prefix + " /wl on/off/clear");
					return true;
					
				}
				
				if(args.length == 1){
					
					if(args[0].equalsIgnoreCase("on")){
						config.set("enabled", true);
						saveConfig();
						p.sendMessage(prefix + " Whitelist enabled!");
						return true;
					}
					if(args[0].equalsIgnoreCase("off")){
						config.set("enabled", false);
						saveConfig();
						p.sendMessage(prefix + " Whitelist disabled!");
						return true;
					}
					if(args[0].equalsIgnoreCase("clear")){
						// This empties the same list that the config holds, so the saved whitelist
						// is empty too.
						list.clear();
						p.sendMessage(prefix + " Whitelist cleared and turned off!");
						config.set("enabled", false);
						saveConfig();
						return true;
					}
					
					if(args[0].equalsIgnoreCase("reload")){
						reloadConfig();
						config = getConfig();
						// Rebinds the freshly read list the same way as onEnable. Prefix, messages
						// and delay keep the values read when the plugin was constructed.
						config.set("whitelisted", list = config.getStringList("whitelisted"));
						p.sendMessage(prefix + " Config reloaded!");
						return true;
					}
					
					p.sendMessage(prefix + " Use the command like this!");
					p.sendMessage(prefix + " /wl add/remove <player>/all");
					p.sendMessage(prefix + " /wl deaths off/off");
					p.sendMessage(prefix + " /wl on/off");
					return false;
				}
				
				if(args.length == 2){
					final Player target = Bukkit.getPlayer(args[1]);
					// An online match supplies the player's own name; otherwise the argument is
					// stored as typed. List checks are case-sensitive, and login compares the
					// exact player name.
					String name = target == null ? args[1] : target.getName();
					if(args[0].equalsIgnoreCase("add")){
						if(args[1].equalsIgnoreCase("all")){
							
							for(Player pls : Bukkit.getOnlinePlayers()){
								
								// Skips names already present, so repeated use adds no duplicates.
								if(!list.contains(pls.getName())) list.add(pls.getName());
								
								
							}
							saveConfig();
							p.sendMessage(prefix + " All online players have been added to the whitelist!");
							return true;
							
						} else {
							if(list.contains(name)){
								p.sendMessage(prefix + " That player is already on the whitelist!");
								return false;
							}
							
							list.add(name);
							saveConfig();
							p.sendMessage(prefix + " " + name + " has been added to the whitelist!");
						}
					} else if(args[0].equalsIgnoreCase("remove")){
						
						if(!list.contains(name)){
							p.sendMessage(prefix + " That player isn't on the whitelist!");
							return false;
						}
						
						list.remove(name);
						saveConfig();
						p.sendMessage(prefix + " " + name + " removed from the whitelist!");
						return true;
						
					} else if(args[0].equalsIgnoreCase("deaths")){
						
						if(args[1].equalsIgnoreCase("on")){
						
							config.set("death", true);
							saveConfig();
							p.sendMessage(prefix + " Players will now be removed from the whitelist and kicked on death!");
							return true;
						
						} else if(args[1].equalsIgnoreCase("off")){
						
							config.set("death", false);
							saveConfig();
							p.sendMessage(prefix + " Players will not be removed from the whitelist and kicked on death!");
							return true;
						
						}
						
						p.sendMessage(prefix + " Use the command like this!");
						p.sendMessage(prefix + " /wl add/remove <player>/all");
						p.sendMessage(prefix + " /wl deaths off/off");
						p.sendMessage(prefix + " /wl on/off");
						return false;
						
					}
				}
			}
				
			
		}
			
		}
		return false;
	}
	
	@EventHandler
	public void Login(PlayerLoginEvent e){
		Player p = e.getPlayer();
		// Ops get in even when they are not listed.
		if(config.getBoolean("enabled") && !list.contains(p.getName())){
			if(!p.isOp()){
				e.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, kick);
			} 
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		final Player pl = e.getEntity();
		// Read on each death, so a change made with /wl deaths applies at once.
		if(!config.getBoolean("death")) return;
		
		// The delay is counted in seconds at 20 ticks each, so a time of 5 waits 100 ticks before
		// the kick and removal.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this,new Runnable() {
			
			public void run() {
				pl.kickPlayer(dis);
				list.remove(pl.getName());
				saveConfig();
				
			}
		},20*delay);

	}

}
