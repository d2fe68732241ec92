// Stand-in for Fabric API: sends packets back to a connection.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {}
