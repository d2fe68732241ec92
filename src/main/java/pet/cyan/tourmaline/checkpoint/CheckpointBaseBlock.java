/*
 * Base block of a checkpoint shrine with three uses. A nether star turns it into a beacon. A
 * respawn anchor places a checkpoint block directly above when that spot is air and the
 * surroundings pass CheckpointBlockEntity.isPositionValid. An empty hand forwards to the
 * checkpoint above, if there is one, so clicking the base sets spawn just like clicking the
 * checkpoint itself.
 */
package pet.cyan.tourmaline.checkpoint;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import pet.cyan.tourmaline.registry.TourmalineBlockEntities;
import pet.cyan.tourmaline.registry.TourmalineBlocks;

public class CheckpointBaseBlock extends Block {
	public CheckpointBaseBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected InteractionResult useItemOn(ItemStack itemStack,BlockState state,Level level,BlockPos pos,Player player,InteractionHand hand,BlockHitResult hitResult) {
		// Replaces this base in place with a vanilla beacon and uses up one star.
		if (itemStack.is(Items.NETHER_STAR)) {
			level.setBlock(pos,Blocks.BEACON.defaultBlockState(),Block.UPDATE_ALL);
			itemStack.consume(1,player);
			level.playSound(null,pos,SoundEvents.BEACON_ACTIVATE,SoundSource.BLOCKS,0.7f,1.4f);
			return InteractionResult.SUCCESS;
		} else if (itemStack.is(Items.RESPAWN_ANCHOR)) {
			// Only acts when no checkpoint exists above; otherwise the anchor falls through to the
			// default handling at the end.
			if (level.getBlockEntity(pos.above(),TourmalineBlockEntities.CHECKPOINT).isEmpty()) {
				// A blocked space or an invalid structure returns CONSUME, so the click is used up
				// but the anchor is kept.
				if (level.getBlockState(pos.above()).isAir() && CheckpointBlockEntity.isPositionValid(level,pos.above()) != null) {
					level.setBlock(pos.above(),TourmalineBlocks.CHECKPOINT.defaultBlockState(),Block.UPDATE_ALL);
					level.playSound(null,pos,SoundEvents.RESPAWN_ANCHOR_CHARGE,SoundSource.BLOCKS,0.7f,1.0f);
					itemStack.consume(1,player);
					return InteractionResult.SUCCESS;
				} else return InteractionResult.CONSUME;
			}
		}
		
		return super.useItemOn(itemStack,state,level,pos,player,hand,hitResult);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state,Level level,BlockPos pos,Player player,BlockHitResult hitResult) {
		Optional<CheckpointBlockEntity> checkpoint = level.getBlockEntity(pos.above(),TourmalineBlockEntities.CHECKPOINT);
		if (checkpoint.isPresent()) return CheckpointBlock.setSpawn(level,pos.above(),player);
		
		return super.useWithoutItem(state,level,pos,player,hitResult);
	}
}
