// Stand-in for the host's Brigadier command library: reads one typed word as an argument value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Takes a whole word, not a StringReader.
     */
    T parse(String word) throws CommandSyntaxException;
}
