/*
 * A redstone source with a single POWERED property. Using it empty-handed on the server sends the
 * block entity's info payload to that player. startSignal sets POWERED, schedules a tick two game
 * ticks ahead, and that tick clears POWERED again. While powered it gives full strength 15 to
 * every side, and 0 otherwise. newBlockEntity gives each placed block its own
 * KeyListenerBlockEntity, and the codec rebuilds the block from its properties alone.
 */
package pet.cyan.tourmaline.redstone.keylistener;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * Opens its settings to the player who uses it, and powers its neighbours for a moment when its key
 * is pressed nearby.
 */
public class KeyListenerBlock extends BaseEntityBlock {
	public KeyListenerBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// The block starts unpowered. POWERED already exists at this point because the Block
		// constructor has called createBlockStateDefinition.
		registerDefaultState(defaultBlockState().setValue(BlockStateProperties.POWERED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(BlockStateProperties.POWERED);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		// Only the server side has a ServerPlayer, so the payload is sent once. Nothing is sent
		// without a KeyListenerBlockEntity at pos, yet SUCCESS is returned either way, on both
		// sides.
		if (player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof KeyListenerBlockEntity be) {
			ServerPlayNetworking.send(serverPlayer, be.getInfo());
		}
		return InteractionResult.SUCCESS;
	}

	// The pulse ends on a scheduled tick two game ticks later.
	public void startSignal(Level level, BlockPos pos) {
		// The live state is read from the level because callers pass only a position. UPDATE_ALL
		// notifies neighbours so they see the rise at once.
		level.setBlock(pos, level.getBlockState(pos).setValue(BlockStateProperties.POWERED, true), Block.UPDATE_ALL);
		level.scheduleTick(pos, this, 2);
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Uses the state handed to the tick, and UPDATE_ALL again, so neighbours see the fall. Any
		// scheduled tick of this block clears power, whatever scheduled it.
		level.setBlock(pos, state.setValue(BlockStateProperties.POWERED, false), Block.UPDATE_ALL);
	}

	@Override
	protected boolean isSignalSource(BlockState state) {
		// Lets neighbours treat the block as a source and query getSignal.
		return true;
	}

	@Override
	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		// There is no direction check, so each side gets 15 while powered.
		return state.getValue(BlockStateProperties.POWERED) ? 15 : 0;
	}

	@Override
	public @Nullable BlockEntity newBlockEntity(BlockPos worldPosition, BlockState blockState) {
		return new KeyListenerBlockEntity(worldPosition, blockState);
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return BaseEntityBlock.simpleCodec(KeyListenerBlock::new);
	}
}
