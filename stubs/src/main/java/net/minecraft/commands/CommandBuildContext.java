// Stand-in for the game: registry context handed to command registration.
package net.minecraft.commands;

public interface CommandBuildContext {}
