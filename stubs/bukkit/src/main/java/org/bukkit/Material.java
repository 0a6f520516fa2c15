// Stand-in for the Bukkit API: the item types that the plugins use.
package org.bukkit;

public enum Material {
	WOOD_AXE, STONE_AXE, WOOD_SWORD, STONE_SWORD, GOLD_SWORD, IRON_SWORD, DIAMOND_SWORD, ENDER_PEARL
}
