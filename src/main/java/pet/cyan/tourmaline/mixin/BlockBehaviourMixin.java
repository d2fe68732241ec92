/*
 * Turns a glass block resting on obsidian into a checkpoint base when a player uses one of three
 * gem blocks on it, taking one gem from the stack. It hooks the start of the shared item-on-block
 * interaction, and on a match sets the result to SUCCESS so the normal interaction does not run.
 */
package pet.cyan.tourmaline.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pet.cyan.tourmaline.registry.TourmalineBlocks;

@Mixin(BlockBehaviour.class)
public class BlockBehaviourMixin {
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    protected void beaconCheckpointMaker(ItemStack itemStack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult,
                                              CallbackInfoReturnable<InteractionResult> cir) {
        // Any other block, or glass not on obsidian, falls through to the normal interaction
        // untouched.
        if (state.is(Blocks.GLASS) && level.getBlockState(pos.below()).is(Blocks.OBSIDIAN)) {
            // Each branch consumes one gem, swaps the glass for that gem's base, plays a sound for
            // all nearby players and sets the result; a stack holds one item type, so at most one
            // branch matches.
            if (itemStack.is(TourmalineBlocks.VERDELITE_BLOCK.asItem())) {
                itemStack.consume(1, player);
                level.setBlock(pos, TourmalineBlocks.VERDELITE_CHECKPOINT_BASE.defaultBlockState(), Block.UPDATE_ALL);
                level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_PLACE, SoundSource.BLOCKS);
                // Setting a return value on a cancellable callback cancels the rest of the
                // original method.
                cir.setReturnValue(InteractionResult.SUCCESS);
            }
            if (itemStack.is(TourmalineBlocks.RUBELLITE_BLOCK.asItem())) {
                itemStack.consume(1, player);
                level.setBlock(pos, TourmalineBlocks.RUBELLITE_CHECKPOINT_BASE.defaultBlockState(), Block.UPDATE_ALL);
                level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_PLACE, SoundSource.BLOCKS);
                cir.setReturnValue(InteractionResult.SUCCESS);
            }
            if (itemStack.is(TourmalineBlocks.INDICOLITE_BLOCK.asItem())) {
                itemStack.consume(1, player);
                level.setBlock(pos, TourmalineBlocks.INDICOLITE_CHECKPOINT_BASE.defaultBlockState(), Block.UPDATE_ALL);
                level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_PLACE, SoundSource.BLOCKS);
                cir.setReturnValue(InteractionResult.SUCCESS);
            }
        }
    }
}
