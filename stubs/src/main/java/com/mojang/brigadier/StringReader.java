// Stand-in for Brigadier: reads one argument.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
	private final String string;

	public StringReader(String string) {
		this.string = string;
	}

	/**
	 * Parses the whole string; Brigadier reads digits from a cursor.
	 */
	public int readInt() throws CommandSyntaxException {
		try {
			return Integer.parseInt(string);
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Invalid integer '" + string + "'");
		}
	}
}
