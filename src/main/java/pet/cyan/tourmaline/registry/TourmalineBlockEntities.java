/*
 * Registers block entity types for the key listener, sequence detector and checkpoint blocks, each
 * bound to its block instance. The fields read TourmalineBlocks, so that class's static
 * initializer runs first and the blocks exist before these types are built.
 */
package pet.cyan.tourmaline.registry;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.checkpoint.CheckpointBlockEntity;
import pet.cyan.tourmaline.redstone.keylistener.KeyListenerBlockEntity;
import pet.cyan.tourmaline.redstone.sequencedetector.SequenceDetectorBlockEntity;

public class TourmalineBlockEntities {
	public static final BlockEntityType<KeyListenerBlockEntity> KEY_LISTENER = register("key_listener", KeyListenerBlockEntity::new, TourmalineBlocks.KEY_LISTENER);
	public static final BlockEntityType<SequenceDetectorBlockEntity> SEQUENCE_DETECTOR = register("sequence_detector", SequenceDetectorBlockEntity::new, TourmalineBlocks.SEQUENCE_DETECTOR);
	public static final BlockEntityType<CheckpointBlockEntity> CHECKPOINT = register("checkpoint", CheckpointBlockEntity::new, TourmalineBlocks.CHECKPOINT);

	/**
	 * Empty; calling it loads the class, which runs the field registrations above.
	 */
	public static void initialize() {

	}

	/**
	 * Fabric's builder accepts only the listed blocks as valid holders for the type. The type is
	 * registered under the mod namespace, and the registered type is returned.
	 */
	public static <T extends BlockEntity> BlockEntityType<T> register(String name, FabricBlockEntityTypeBuilder.Factory<? extends T> entityFactory, Block... blocks) {
		Identifier id = Tourmaline.id(name);
		return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id, FabricBlockEntityTypeBuilder.<T>create(entityFactory, blocks).build());
	}
}
