// Stand-in for the game: the client's level; loading and unloading block entities fires Fabric's client events.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientBlockEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(true);
	}

	@Override
	protected void addBlockEntity(BlockEntity blockEntity) {
		super.addBlockEntity(blockEntity);
		ClientBlockEntityEvents.BLOCK_ENTITY_LOAD.invoker().onLoad(blockEntity, this);
	}

	@Override
	protected void removeBlockEntity(BlockPos pos) {
		BlockEntity blockEntity = getBlockEntity(pos);
		super.removeBlockEntity(pos);
		if (blockEntity != null) ClientBlockEntityEvents.BLOCK_ENTITY_UNLOAD.invoker().onUnload(blockEntity, this);
	}
}
