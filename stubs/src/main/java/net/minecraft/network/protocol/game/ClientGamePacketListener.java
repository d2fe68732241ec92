// Stand-in for the game: the client's play packet listener.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {}
