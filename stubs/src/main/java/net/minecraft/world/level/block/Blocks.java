// Stand-in for the game: the vanilla blocks that the mod's tags and jobs name.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
	public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().air());
	public static final Block STONE = register("stone", Block::new, BlockBehaviour.Properties.of());
	public static final Block GLASS = register("glass", Block::new, BlockBehaviour.Properties.of());
	public static final Block OBSIDIAN = register("obsidian", Block::new, BlockBehaviour.Properties.of());
	/**
	 * A plain block with no block entity here; the game's beacon has one.
	 */
	public static final Block BEACON = register("beacon", Block::new, BlockBehaviour.Properties.of());
	/**
	 * A plain block with no block entity here; the game's dispenser has one.
	 */
	public static final Block DISPENSER = register("dispenser", Block::new, BlockBehaviour.Properties.of());
	public static final Block IRON_BLOCK = register("iron_block", Block::new, BlockBehaviour.Properties.of());
	public static final Block EMERALD_BLOCK = register("emerald_block", Block::new, BlockBehaviour.Properties.of());
	public static final Block STONE_BRICKS = register("stone_bricks", Block::new, BlockBehaviour.Properties.of());
	public static final Block CHISELED_STONE_BRICKS = register("chiseled_stone_bricks", Block::new, BlockBehaviour.Properties.of());
	public static final Block STONE_BRICK_STAIRS = register("stone_brick_stairs", halfBlock(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.HALF, BlockStateProperties.STAIRS_SHAPE), BlockBehaviour.Properties.of());
	public static final Block STONE_BRICK_SLAB = register("stone_brick_slab", halfBlock(BlockStateProperties.SLAB_TYPE), BlockBehaviour.Properties.of());
	/** Powers every neighbour, as the vanilla block of redstone does. */
	public static final Block REDSTONE_BLOCK = register("redstone_block", properties -> new Block(properties) {
		@Override
		protected boolean isSignalSource(BlockState state) {
			return true;
		}

		@Override
		protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
			return 15;
		}
	}, BlockBehaviour.Properties.of());
	private static final VoxelShape HALF_SHAPE = Block.box(0, 0, 0, 16, 8, 16);

	public static boolean never(BlockState state, BlockGetter level, BlockPos pos) {
		return false;
	}

	/** Stairs and slabs: blocks with the given state properties and a half-height shape. */
	private static Function<BlockBehaviour.Properties, Block> halfBlock(Property<?>... stateProperties) {
		return properties -> new Block(properties) {
			@Override
			protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
				builder.add(stateProperties);
			}

			@Override
			protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
				// Always the bottom half here, whatever the state; the game's slab fills the top
				// half or the whole block by type, and its stairs add a step.
				return HALF_SHAPE;
			}
		};
	}

	private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
	}
}
