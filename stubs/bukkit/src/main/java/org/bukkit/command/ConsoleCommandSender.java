// Stand-in for the Bukkit API: the server console, which holds every permission.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {

	public String getName(){
		return "console";
	}

	public void sendMessage(String message){
		Bukkit.server.out.println(message);
	}

	public boolean hasPermission(String name){
		return true;
	}
}
