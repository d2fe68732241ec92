// Stand-in for the game: a server with one level, its commands and its players, joined by the one client.
package net.minecraft.server;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel(this);
	private final Commands commands = new Commands();

	public ServerLevel overworld() { return overworld; }
	public Commands getCommands() { return commands; }

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(null, 4);
	}

	/** A player joins: the client connects to it, then Fabric's JOIN event fires. */
	public ServerPlayer join() {
		ServerPlayer player = new ServerPlayer(this, overworld);
		overworld.addFreshEntity(player);
		Minecraft.getInstance().connect(player);
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), new PacketSender() {}, this);
		return player;
	}

	/** A new player replaces the old one, keeping the attachments the rules let through, then AFTER_RESPAWN fires. */
	public ServerPlayer respawn(ServerPlayer oldPlayer, boolean alive) {
		ServerPlayer player = new ServerPlayer(this, overworld);
		player.copyAttachments(oldPlayer, alive);
		oldPlayer.discard();
		overworld.addFreshEntity(player);
		Minecraft.getInstance().connect(player);
		ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, alive);
		return player;
	}

	/** One server tick, then the client's. */
	public void tick() {
		overworld.tick();
		Minecraft.getInstance().tick();
	}
}
