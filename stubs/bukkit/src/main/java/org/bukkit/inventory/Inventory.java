// Stand-in for the Bukkit API: a titled inventory of a fixed number of slots.
package org.bukkit.inventory;

public class Inventory {

	private final InventoryHolder holder;
	private final String name;
	private final ItemStack[] items;

	public Inventory(InventoryHolder holder, int size, String name){
		this.holder = holder;
		this.name = name;
		this.items = new ItemStack[size];
	}

	public InventoryHolder getHolder(){
		return holder;
	}

	public String getName(){
		return name;
	}

	public int getSize(){
		return items.length;
	}

	public ItemStack getItem(int index){
		return items[index];
	}

	public void setItem(int index, ItemStack item){
		items[index] = item;
	}
}
