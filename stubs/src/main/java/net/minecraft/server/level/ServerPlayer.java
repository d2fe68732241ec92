// Stand-in for the game: the server's player, with its respawn point and the game mode's item and block use.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {
	private RespawnConfig respawnConfig;

	public ServerPlayer(MinecraftServer server, ServerLevel level) {
		super(level);
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) super.level();
	}

	public void setRespawnPosition(RespawnConfig respawnConfig, boolean showMessage) {
		this.respawnConfig = respawnConfig;
	}

	public RespawnConfig getRespawnConfig() {
		return respawnConfig;
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, 0);
	}

	@Override
	public void tick() {
		foodData.tick(this);
		super.tick();
	}

	/** The game mode's use of the held item. */
	public InteractionResult useItem(InteractionHand hand) {
		return getItemInHand(hand).use(level(), this, hand);
	}

	/** The game mode's use of a block: the item on it first, then the empty hand when that passes. */
	public InteractionResult useItemOn(InteractionHand hand, BlockPos pos) {
		BlockHitResult hit = new BlockHitResult(pos.getCenter(), Direction.UP, pos, false);
		BlockState state = level().getBlockState(pos);
		InteractionResult result = state.useItemOn(getItemInHand(hand), level(), this, hand, hit);
		if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) result = state.useWithoutItem(level(), this, hit);
		return result;
	}

	public record RespawnConfig(LevelData.RespawnData respawnData, boolean forced) {}
}
