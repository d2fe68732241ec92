/*
 * Declares the mod's block tags and creates and registers its blocks, most with a matching
 * BlockItem. Every block goes through register(). That method puts the registry key into the
 * properties before constructing the block, optionally registers an item under the same id, and
 * then registers the block. All of this happens in static initializers, so the class must be
 * loaded, through initialize() or any field access, before the registries are frozen.
 */
package pet.cyan.tourmaline.registry;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.checkpoint.CheckpointBaseBlock;
import pet.cyan.tourmaline.checkpoint.CheckpointBlock;
import pet.cyan.tourmaline.redstone.keylistener.KeyListenerBlock;
import pet.cyan.tourmaline.redstone.sequencedetector.SequenceDetectorBlock;

public class TourmalineBlocks {
	/**
	 * Tag keys are only references; which blocks belong to each tag comes from data files, not
	 * from this code.
	 */
	public static final TagKey<Block> CHISELED_TAG = TagKey.create(Registries.BLOCK, Tourmaline.id("chiseled"));
	public static final TagKey<Block> BRICKS_TAG = TagKey.create(Registries.BLOCK, Tourmaline.id("bricks"));
	public static final TagKey<Block> BRICK_STAIRS_TAG = TagKey.create(Registries.BLOCK, Tourmaline.id("brick_stairs"));
	public static final TagKey<Block> BRICK_SLABS_TAG = TagKey.create(Registries.BLOCK, Tourmaline.id("brick_slabs"));

	public static final TagKey<Block> CHECKPOINT_BASES_TAG = TagKey.create(Registries.BLOCK, Tourmaline.id("checkpoint_bases"));
	public static final TagKey<Block> UPGRADED_CHECKPOINT_BASES_TAG = TagKey.create(Registries.BLOCK, Tourmaline.id("upgraded_checkpoint_bases"));

	/**
	 * Blocks::never makes the block never a redstone conductor, and forceSolidOn keeps it counted
	 * as solid even though noOcclusion is set.
	 */
	public static final KeyListenerBlock KEY_LISTENER = register("key_listener", KeyListenerBlock::new, BlockBehaviour.Properties.of().forceSolidOn().isRedstoneConductor(Blocks::never).noOcclusion(), true);
	/**
	 * Copies every dispenser property and overrides only the conductor flag.
	 */
	public static final SequenceDetectorBlock SEQUENCE_DETECTOR = register("sequence_detector", SequenceDetectorBlock::new, BlockBehaviour.Properties.ofFullCopy(Blocks.DISPENSER).isRedstoneConductor(Blocks::never), true);

	/**
	 * The last argument is false, so no item is registered for it. It has no collision, breaks
	 * instantly and gives light level 15 in every state.
	 */
	public static final CheckpointBlock CHECKPOINT = register("checkpoint", CheckpointBlock::new, BlockBehaviour.Properties.of().noCollision().instabreak().sound(SoundType.AMETHYST).lightLevel(p -> 15), false);
	/**
	 * The bases copy beacon properties. They change only the map colour and give light level 7
	 * regardless of state.
	 */
	public static final CheckpointBaseBlock RUBELLITE_CHECKPOINT_BASE = register("rubellite_checkpoint_base", CheckpointBaseBlock::new, BlockBehaviour.Properties.ofFullCopy(Blocks.BEACON).mapColor(MapColor.CRIMSON_STEM).lightLevel(p -> 7), true);
	public static final CheckpointBaseBlock VERDELITE_CHECKPOINT_BASE = register("verdelite_checkpoint_base", CheckpointBaseBlock::new, BlockBehaviour.Properties.ofFullCopy(Blocks.BEACON).mapColor(MapColor.PLANT).lightLevel(p -> 7), true);
	public static final CheckpointBaseBlock INDICOLITE_CHECKPOINT_BASE = register("indicolite_checkpoint_base", CheckpointBaseBlock::new, BlockBehaviour.Properties.ofFullCopy(Blocks.BEACON).mapColor(MapColor.LAPIS).lightLevel(p -> 7), true);

	/**
	 * The gem blocks copy emerald block properties and differ only in map colour.
	 */
	public static final Block RUBELLITE_BLOCK = register("rubellite_block", Block::new, BlockBehaviour.Properties.ofFullCopy(Blocks.EMERALD_BLOCK).mapColor(MapColor.CRIMSON_STEM), true);
	public static final Block VERDELITE_BLOCK = register("verdelite_block", Block::new, BlockBehaviour.Properties.ofFullCopy(Blocks.EMERALD_BLOCK).mapColor(MapColor.PLANT), true);
	public static final Block INDICOLITE_BLOCK = register("indicolite_block", Block::new, BlockBehaviour.Properties.ofFullCopy(Blocks.EMERALD_BLOCK).mapColor(MapColor.LAPIS), true);
	public static final Block ACHROITE_BLOCK = register("achroite_block", Block::new, BlockBehaviour.Properties.ofFullCopy(Blocks.EMERALD_BLOCK).mapColor(MapColor.WOOL), true);

	/**
	 * Empty; calling it forces the static fields above to initialize.
	 */
	public static void initialize() {

	}

	/**
	 * Returns the same instance that was registered as a block, typed as T so callers keep the
	 * concrete subclass.
	 */
	public static <T extends Block> T register(String name, Function<BlockBehaviour.Properties, T> blockFactory, BlockBehaviour.Properties properties, boolean shouldRegisterItem) {
		Identifier id = Tourmaline.id(name);
		ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);

		// The key is set on the properties before the factory runs, so the block is constructed
		// already carrying its id.
		T block = blockFactory.apply(properties.setId(blockKey));

		if (shouldRegisterItem) {
			ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
			// The item shares the block's id. useBlockDescriptionPrefix gives it the block's
			// translation key instead of an item key.
			BlockItem blockItem = new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix());
			Registry.register(BuiltInRegistries.ITEM, itemKey, blockItem);
		}

		// The item, when present, is registered before the block; both are in the registries by
		// the time this returns.
		return Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
	}
}
