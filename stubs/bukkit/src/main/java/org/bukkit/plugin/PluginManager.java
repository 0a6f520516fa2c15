// Stand-in for the Bukkit API: registers listeners and hands events to their @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();
	private final List<Method> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1){
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	/** Calls every registered handler whose parameter takes the event. */
	public void callEvent(Object event) throws ReflectiveOperationException{
		for(int i = 0; i < handlers.size(); i++){
			if(handlers.get(i).getParameterTypes()[0].isInstance(event)){
				handlers.get(i).invoke(listeners.get(i), event);
			}
		}
	}
}
