// Stand-in for the game: a packet for a listener.
package net.minecraft.network.protocol;

public interface Packet<T> {}
