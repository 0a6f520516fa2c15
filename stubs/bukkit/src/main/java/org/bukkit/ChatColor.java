// Stand-in for the Bukkit API: colour code translation.
package org.bukkit;

public final class ChatColor {

	/** Turns altColorChar before a colour or format code into §, and lowers the code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate){
		char[] b = textToTranslate.toCharArray();
		for(int i = 0; i < b.length - 1; i++){
			if(b[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(b[i + 1]) > -1){
				b[i] = '§';
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}
}
