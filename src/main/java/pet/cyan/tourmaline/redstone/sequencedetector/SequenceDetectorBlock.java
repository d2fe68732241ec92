/*
 * Reads five redstone inputs on every neighbour change. The input below sets the WRITING property,
 * and all five levels, reduced to on or off, go to the SequenceDetectorBlockEntity through
 * onNeighborsUpdated. The output is a short pulse: startSignal sets POWERED and schedules a tick
 * two game ticks ahead through the given ScheduledTickAccess, and tick clears it. While powered,
 * getSignal answers 15 only when asked with DOWN and 0 for every other direction.
 */
package pet.cyan.tourmaline.redstone.sequencedetector;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

/**
 * The writing input comes from below, the sides 0 to 3 from north, east, south and west; the pulse
 * goes to the block above.
 */
public class SequenceDetectorBlock extends BaseEntityBlock {
	/**
	 * Stored in the block state and sent to clients by neighborChanged whenever the input below
	 * turns on or off.
	 */
	public static final BooleanProperty WRITING = BooleanProperty.create("writing");

	public SequenceDetectorBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(WRITING, false).setValue(BlockStateProperties.POWERED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(WRITING, BlockStateProperties.POWERED);
	}

	@Override
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
		// Any strength above 0 counts as on, so 1 and 15 read alike.
		boolean writing = level.getSignal(pos.below(), Direction.DOWN) > 0;
		// The state is set only on a real change. UPDATE_CLIENTS sends the change to clients
		// without notifying neighbours.
		if (state.getValue(WRITING) != writing) level.setBlock(pos, state.setValue(WRITING, writing), Block.UPDATE_CLIENTS);
		// The block entity hears every neighbour change, even when none of the five inputs
		// changed, and gets them in the order writing, north, east, south, west.
		if (level.getBlockEntity(pos) instanceof SequenceDetectorBlockEntity be) {
			be.onNeighborsUpdated(writing, level.getSignal(pos.north(), Direction.NORTH) > 0, level.getSignal(pos.east(), Direction.EAST) > 0,
				level.getSignal(pos.south(), Direction.SOUTH) > 0, level.getSignal(pos.west(), Direction.WEST) > 0);
		}
	}

	/**
	 * The tick is scheduled through the given ScheduledTickAccess, not through level.
	 */
	public void startSignal(Level level, ScheduledTickAccess ticks, BlockPos pos) {
		level.setBlock(pos, level.getBlockState(pos).setValue(BlockStateProperties.POWERED, true), Block.UPDATE_ALL);
		ticks.scheduleTick(pos, this, 2);
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Ends the pulse whatever the inputs are, and UPDATE_ALL lets neighbours see the drop.
		level.setBlock(pos, state.setValue(BlockStateProperties.POWERED, false), Block.UPDATE_ALL);
	}

	@Override
	protected boolean isSignalSource(BlockState state) {
		return true;
	}

	@Override
	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		// Both conditions must hold. For example, a powered detector asked with NORTH gives 0.
		return state.getValue(BlockStateProperties.POWERED) && direction == Direction.DOWN ? 15 : 0;
	}

	@Override
	public @Nullable BlockEntity newBlockEntity(BlockPos worldPosition, BlockState blockState) {
		return new SequenceDetectorBlockEntity(worldPosition, blockState);
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return BaseEntityBlock.simpleCodec(SequenceDetectorBlock::new);
	}
}
