// Stand-in for the game: the server's level; block updates are mirrored to its client copy.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;

public class ServerLevel extends Level {
	/** The connected client's copy of this level. */
	public final ClientLevel clientLevel = new ClientLevel();
	private final GameRules gameRules = new GameRules();

	/**
	 * The server argument is ignored here; the game's level keeps it.
	 */
	public ServerLevel(MinecraftServer server) {
		super(false);
	}

	public GameRules getGameRules() { return gameRules; }

	@Override
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
		// The game sends this change to watching players; here the state and the block entity's
		// update tag go straight into the client copy.
		clientLevel.setBlock(pos, newState, 0);
		BlockEntity blockEntity = getBlockEntity(pos);
		if (blockEntity != null && blockEntity.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet && clientLevel.getBlockEntity(pos) != null) {
			clientLevel.getBlockEntity(pos).loadWithComponents(new ValueInput(packet.tag()));
		}
	}
}
