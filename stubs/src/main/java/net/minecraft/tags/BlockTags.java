// Stand-in for the game: vanilla block tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class BlockTags {
	public static final TagKey<Block> BEACON_BASE_BLOCKS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("beacon_base_blocks"));
}
