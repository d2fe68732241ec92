/*
 * Validates the checkpoint multiblock and remembers which way it opens. isPositionValid inspects
 * the blocks around a position and returns the open side, or null. Every tick, hasValidSurrounds
 * stores that result in dir and destroys the block when it is null, so after each tick dir holds
 * the latest check. dir is saved and loaded with the block entity. isNearbyPowerfulCheckpoint
 * combines the stored dir with the upgraded-base tag to decide whether a player stands in front of
 * an upgraded checkpoint.
 */
package pet.cyan.tourmaline.checkpoint;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import pet.cyan.tourmaline.registry.TourmalineBlockEntities;
import pet.cyan.tourmaline.registry.TourmalineBlocks;

public class CheckpointBlockEntity extends BlockEntity {
	public CheckpointBlockEntity(BlockPos worldPosition,BlockState blockState) {
		super(TourmalineBlockEntities.CHECKPOINT,worldPosition,blockState);
	}
	
	/**
	 * Defaults to NORTH until a tick or a load sets it; hasValidSurrounds sets it to null when the
	 * structure breaks.
	 */
	private Direction dir = Direction.NORTH;
	
	public void setDirection(Direction dir) {
		this.dir = dir;
	}
	
	public Direction getDirection() {
		return dir;
	}
	
	public boolean isPowerful() {
		// A checkpoint is powerful when the block directly below is in the upgraded-bases tag;
		// isNearbyPowerfulCheckpoint makes the same check inline.
		return level.getBlockState(worldPosition.below()).is(TourmalineBlocks.UPGRADED_CHECKPOINT_BASES_TAG);
	}
	
	@Override
	protected void saveAdditional(ValueOutput output) {
		// Saved as the horizontal index from get2DDataValue and restored with from2DDataValue.
		output.putInt("direction",dir.get2DDataValue());
		
		super.saveAdditional(output);
	}
	
	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		
		// A save without the key loads as NORTH.
		dir = Direction.from2DDataValue(input.getIntOr("direction",Direction.NORTH.get2DDataValue()));
	}
	
	public static void tick(Level level,BlockPos blockPos,BlockState blockState,CheckpointBlockEntity entity) {
		// Looks the checkpoint entity up again at blockPos instead of using the passed entity;
		// destroyBlock with false removes the block without drops.
		Optional<CheckpointBlockEntity> checkpoint = level.getBlockEntity(blockPos,TourmalineBlockEntities.CHECKPOINT);
		if (checkpoint.isPresent() && checkpoint.get().hasValidSurrounds() == null) level.destroyBlock(blockPos,false);
	}
	
	/**
	 * Returns the side a player approaches from, or null. It needs a checkpoint-base block
	 * directly below and obsidian two below. The first side holding a beacon-base block is the
	 * back. The opposite, open side needs two air blocks over a block with a sturdy top face. At
	 * the back, bottom straight brick stairs flank the beacon block facing inward, with chiseled
	 * below it and bricks below each stair. Bottom brick slabs sit beside the base and one cell
	 * further toward the open side.
	 */
	public static Direction isPositionValid(Level level,BlockPos worldPosition) {
		if (level.getBlockState(worldPosition.below()).is(TourmalineBlocks.CHECKPOINT_BASES_TAG) && level.getBlockState(worldPosition.below(2)).is(Blocks.OBSIDIAN)) {
			// Sides are tried north, south, east, west, and only the first one holding a
			// beacon-base block is examined; if its layout fails, null is returned without trying
			// the rest. Example: a checkpoint at (0,64,0) with the beacon-base block at (0,64,-1)
			// needs air at (0,64,1) and (0,63,1) and a sturdy top at (0,62,1), then returns SOUTH
			// if the rest matches.
			if (level.getBlockState(worldPosition.north()).is(BlockTags.BEACON_BASE_BLOCKS)) {
				// South
				if (level.getBlockState(worldPosition.south()).isAir() && level.getBlockState(worldPosition.below().south()).isAir() && level.getBlockState(worldPosition.below(2).south()).isFaceSturdy(level,worldPosition.below(2).south(),Direction.UP)) {
					// Both stairs face inward toward the beacon-base block: the west one faces
					// east and the east one faces west.
					if (stairsIsValid(level,worldPosition.north().west(),Direction.EAST)) {
						if (stairsIsValid(level,worldPosition.north().east(),Direction.WEST)) {
							if (level.getBlockState(worldPosition.below().north()).is(TourmalineBlocks.CHISELED_TAG)) {
								if (level.getBlockState(worldPosition.below().north().west()).is(TourmalineBlocks.BRICKS_TAG)) {
									if (level.getBlockState(worldPosition.below().north().east()).is(TourmalineBlocks.BRICKS_TAG)) {
										// Four bottom slabs: one on each side of the base and one
										// more on each side, a block further south.
										if (slabIsValid(level,worldPosition.below().east())) {
											if (slabIsValid(level,worldPosition.below().west())) {
												if (slabIsValid(level,worldPosition.below().east().south())) {
													if (slabIsValid(level,worldPosition.below().west().south())) {
														return Direction.SOUTH;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				
			} else if (level.getBlockState(worldPosition.south()).is(BlockTags.BEACON_BASE_BLOCKS)) {
				// North
				if (level.getBlockState(worldPosition.north()).isAir() && level.getBlockState(worldPosition.below().north()).isAir() && level.getBlockState(worldPosition.below(2).north()).isFaceSturdy(level,worldPosition.below(2).north(),Direction.UP)) {
					if (stairsIsValid(level,worldPosition.south().west(),Direction.EAST)) {
						if (stairsIsValid(level,worldPosition.south().east(),Direction.WEST)) {
							if (level.getBlockState(worldPosition.below().south()).is(TourmalineBlocks.CHISELED_TAG)) {
								if (level.getBlockState(worldPosition.below().south().west()).is(TourmalineBlocks.BRICKS_TAG)) {
									if (level.getBlockState(worldPosition.below().south().east()).is(TourmalineBlocks.BRICKS_TAG)) {
										if (slabIsValid(level,worldPosition.below().east())) {
											if (slabIsValid(level,worldPosition.below().west())) {
												if (slabIsValid(level,worldPosition.below().east().north())) {
													if (slabIsValid(level,worldPosition.below().west().north())) {
														return Direction.NORTH;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				
			} else if (level.getBlockState(worldPosition.east()).is(BlockTags.BEACON_BASE_BLOCKS)) {
				// West
				if (level.getBlockState(worldPosition.west()).isAir() && level.getBlockState(worldPosition.below().west()).isAir() && level.getBlockState(worldPosition.below(2).west()).isFaceSturdy(level,worldPosition.below(2).west(),Direction.UP)) {
					if (stairsIsValid(level,worldPosition.east().north(),Direction.SOUTH)) {
						if (stairsIsValid(level,worldPosition.east().south(),Direction.NORTH)) {
							if (level.getBlockState(worldPosition.below().east()).is(TourmalineBlocks.CHISELED_TAG)) {
								if (level.getBlockState(worldPosition.below().east().north()).is(TourmalineBlocks.BRICKS_TAG)) {
									if (level.getBlockState(worldPosition.below().east().south()).is(TourmalineBlocks.BRICKS_TAG)) {
										if (slabIsValid(level,worldPosition.below().north())) {
											if (slabIsValid(level,worldPosition.below().south())) {
												if (slabIsValid(level,worldPosition.below().north().west())) {
													if (slabIsValid(level,worldPosition.below().south().west())) {
														return Direction.WEST;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				
			} else if (level.getBlockState(worldPosition.west()).is(BlockTags.BEACON_BASE_BLOCKS)) {
				// East
				if (level.getBlockState(worldPosition.east()).isAir() && level.getBlockState(worldPosition.below().east()).isAir() && level.getBlockState(worldPosition.below(2).east()).isFaceSturdy(level,worldPosition.below(2).east(),Direction.UP)) {
					if (stairsIsValid(level,worldPosition.west().north(),Direction.SOUTH)) {
						if (stairsIsValid(level,worldPosition.west().south(),Direction.NORTH)) {
							if (level.getBlockState(worldPosition.below().west()).is(TourmalineBlocks.CHISELED_TAG)) {
								if (level.getBlockState(worldPosition.below().west().north()).is(TourmalineBlocks.BRICKS_TAG)) {
									if (level.getBlockState(worldPosition.below().west().south()).is(TourmalineBlocks.BRICKS_TAG)) {
										if (slabIsValid(level,worldPosition.below().north())) {
											if (slabIsValid(level,worldPosition.below().south())) {
												if (slabIsValid(level,worldPosition.below().north().east())) {
													if (slabIsValid(level,worldPosition.below().south().east())) {
														return Direction.EAST;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				
			}
		}
		
		return null;
	}
	
	public Direction hasValidSurrounds() {
		// Overwrites the stored direction with the fresh result, so a broken structure leaves dir
		// null.
		dir = isPositionValid(level,worldPosition);
		return dir;
	}
	
	public static boolean stairsIsValid(Level level,BlockPos position,Direction facing) {
		BlockState stair = level.getBlockState(position);
		// getValueOrElse falls back to the wanted value, so a tagged block lacking a facing, half
		// or shape property still passes on that property.
		return stair.is(TourmalineBlocks.BRICK_STAIRS_TAG) && stair.getValueOrElse(BlockStateProperties.HORIZONTAL_FACING,facing).equals(facing) && stair.getValueOrElse(BlockStateProperties.HALF,Half.BOTTOM).equals(Half.BOTTOM) && stair.getValueOrElse(BlockStateProperties.STAIRS_SHAPE,StairsShape.STRAIGHT).equals(StairsShape.STRAIGHT);
	}
	
	public static boolean slabIsValid(Level level,BlockPos position) {
		BlockState slab = level.getBlockState(position);
		// Must be a bottom slab; a tagged block without a slab type property counts as bottom.
		return slab.is(TourmalineBlocks.BRICK_SLABS_TAG) && slab.getValueOrElse(BlockStateProperties.SLAB_TYPE,SlabType.BOTTOM).equals(SlabType.BOTTOM);
	}
	
	public static BlockPos isNearbyPowerfulCheckpoint(Player player) {
		if (player != null) {
			Level lvl = player.level();
			// One block above the player's feet, so checkpoints are searched for on the four
			// horizontal sides at head height.
			BlockPos center = player.blockPosition().above();
			
			// Searches north, south, east, then west and stops at the first checkpoint found. dir
			// is the open side that checkpoint needs in order to face the player, e.g. a
			// checkpoint to the north must open SOUTH.
			Optional<CheckpointBlockEntity> checkpoint = lvl.getBlockEntity(center.north(),TourmalineBlockEntities.CHECKPOINT);
			Direction dir = Direction.SOUTH;
			if (checkpoint.isEmpty()) {
				checkpoint = lvl.getBlockEntity(center.south(),TourmalineBlockEntities.CHECKPOINT);
				dir = Direction.NORTH;
				
				if (checkpoint.isEmpty()) {
					checkpoint = lvl.getBlockEntity(center.east(),TourmalineBlockEntities.CHECKPOINT);
					dir = Direction.WEST;
					
					if (checkpoint.isEmpty()) {
						checkpoint = lvl.getBlockEntity(center.west(),TourmalineBlockEntities.CHECKPOINT);
						dir = Direction.EAST;
					}
				}
			}
			
			if (checkpoint.isPresent()) {
				// Requires an upgraded base and a matching stored direction; a checkpoint found
				// earlier in the order that fails this hides any others, giving null.
				if (lvl.getBlockState(checkpoint.get().getBlockPos().below()).is(TourmalineBlocks.UPGRADED_CHECKPOINT_BASES_TAG) && checkpoint.get().getDirection().equals(dir))
					return checkpoint.get().getBlockPos();
			}
		}
		
		// Also reached when the player is null.
		return null;
	}
}
