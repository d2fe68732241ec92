/*
 * Invisible checkpoint block that marks a player's respawn point. It shows only drifting end-rod
 * particles around a small hitbox and creates a CheckpointBlockEntity. It also attaches a ticker
 * that removes the block once its structure stops being valid. Using it, either directly or
 * through the base block below via setSpawn, refills the player and sets their spawn at this
 * position.
 */
package pet.cyan.tourmaline.checkpoint;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

import pet.cyan.tourmaline.magic.MagicHelper;
import pet.cyan.tourmaline.registry.TourmalineAttributes;
import pet.cyan.tourmaline.registry.TourmalineBlockEntities;

public class CheckpointBlock extends BaseEntityBlock {
	/**
	 * In pixels the box spans 4..12 on x and z and 1..9 on y: the middle half of the cell, from
	 * 1/16 to 9/16 of a block up.
	 */
	private static VoxelShape SHAPE = Block.box(4,1,4,12,9,12);
	
	public CheckpointBlock(BlockBehaviour.Properties settings) {
		super(settings);
	}

	@Override
	protected VoxelShape getShape(BlockState state,BlockGetter level,BlockPos pos,CollisionContext context) {
		return SHAPE;
	}
	
	@Override
	protected RenderShape getRenderShape(BlockState state) {
		// No block model is drawn, so the particles are the block's only visuals.
		return RenderShape.INVISIBLE;
	}
	
	@Override
	public void animateTick(BlockState state,Level level,BlockPos pos,RandomSource random) {
		// random.nextFloat() * 8/16 spans 0 to 0.5, so particles appear from 0.25 to 0.75 across x
		// and z and from 0.1875 to 0.6875 up.
		double x = pos.getX() + 0.25f + random.nextFloat() * 8.0f  / 16.0f;
		double y = pos.getY() + 0.1875f + random.nextFloat() * 8.0f  / 16.0f;
		double z = pos.getZ() + 0.25f + random.nextFloat() * 8.0f  / 16.0f;
		// Each velocity component lies between -0.01 and 0.01, giving a slow drift.
		double xa = (0.5 - random.nextFloat()) * 0.02;
		double ya = (0.5 - random.nextFloat()) * 0.02;
		double za = (0.5 - random.nextFloat()) * 0.02;
		level.addParticle(ParticleTypes.END_ROD,x,y,z,xa,ya,za);
	}
	
	public static InteractionResult setSpawn(Level level,BlockPos pos,Player player) {
		// Only the server-side player is changed; the client side gets CONSUME and changes
		// nothing.
		if (player instanceof ServerPlayer serverPlayer) {
			player.setHealth(player.getMaxHealth());
			// Food is set to the MAX_FOOD attribute value and saturation to a quarter of it, the
			// same refill given after a death respawn.
			player.getFoodData().setFoodLevel((int)player.getAttributeValue(TourmalineAttributes.MAX_FOOD));
			player.getFoodData().setSaturation((float)(player.getAttributeValue(TourmalineAttributes.MAX_FOOD) /4.0f));
			MagicHelper.resetToMax(player);
			
			// The respawn point is this block's own position in the current dimension, with yaw
			// and pitch 0.
			ServerPlayer.RespawnConfig newRespawnConfig = new ServerPlayer.RespawnConfig(LevelData.RespawnData.of(level.dimension(),pos,0f,0f),false);
			serverPlayer.setRespawnPosition(newRespawnConfig,true);
			return InteractionResult.SUCCESS_SERVER;
		} else return InteractionResult.CONSUME;
	}
	
	@Override
	protected InteractionResult useWithoutItem(BlockState state,Level level,BlockPos pos,Player player,BlockHitResult hitResult) {
		return setSpawn(level,pos,player);
	}
	
	@Override
	public @Nullable BlockEntity newBlockEntity(BlockPos worldPosition,BlockState blockState) {
		return new CheckpointBlockEntity(worldPosition,blockState);
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return BaseEntityBlock.simpleCodec(CheckpointBlock::new);
	}
	
	@Override
	public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level,BlockState blockState,BlockEntityType<T> type) {
		// createTickerHelper returns a ticker only when type is the checkpoint block entity type,
		// so blocks with any other type get none.
		return createTickerHelper(type,TourmalineBlockEntities.CHECKPOINT,(tickerLevel,tickerPos,tickerState,tickerEntity) -> {
			CheckpointBlockEntity.tick(tickerLevel,tickerPos,tickerState,tickerEntity);
		});
	}
}
