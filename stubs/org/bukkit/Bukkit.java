// Stand-in for a Bukkit server: loads the plugin, then takes console lines.
package org.bukkit;

import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	static Bukkit server;
	public JavaPlugin plugin;
	Map<String, Player> online = new LinkedHashMap<>();
	List<Listener> listeners = new ArrayList<>();
	Map<Runnable, Long> tasks = new LinkedHashMap<>();
	long ticks;

	public Bukkit() throws Exception {
		server = this;
		Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin.name = description.get("name");
		plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static Bukkit getServer(){ return server; }

	/**
	 * Exact, case-sensitive lookup only; Bukkit's getPlayer also matches a case-insensitive name
	 * prefix.
	 */
	public static Player getPlayer(String name){ return server.online.get(name); }

	public static Collection<Player> getOnlinePlayers(){ return server.online.values(); }

	public Bukkit getPluginManager(){ return this; }

	public Bukkit getScheduler(){ return this; }

	public void registerEvents(Listener listener, JavaPlugin plugin){ listeners.add(listener); }

	/**
	 * Ticks move only through wait lines, and no task id is returned as Bukkit does.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay){ tasks.put(task, ticks + delay); }

	void call(Object event) throws Exception {
		// Handlers run in registration order and ignore priority.
		for(Listener listener : listeners)
			for(var method : listener.getClass().getMethods())
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}

	public void run(String line) throws Exception {
		String[] words = line.split(" +");
		if(words[0].equals("wait")){
			ticks += 20 * Long.parseLong(words[1]);
			for(Runnable task : new ArrayList<>(tasks.keySet()))
				if(tasks.get(task) <= ticks){
					tasks.remove(task);
					task.run();
				}
		} else if(words[1].equals("join")){
			PlayerLoginEvent event = new PlayerLoginEvent(new Player(words[0], line.endsWith(" op")));
			call(event);
			if(event.refusal != null) System.out.println(words[0] + " was refused: " + event.refusal);
			else {
				online.put(words[0], event.getPlayer());
				System.out.println(words[0] + " joined");
			}
		} else if(words[1].equals("die")) call(new PlayerDeathEvent(getPlayer(words[0])));
		else plugin.onCommand(getPlayer(words[0]), new Command(words[1].substring(1)), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
	}

	public static void main(String[] args) throws Exception {
		Bukkit server = new Bukkit();
		for(Scanner input = new Scanner(System.in); input.hasNextLine();) server.run(input.nextLine());
		server.plugin.onDisable();
	}
}
