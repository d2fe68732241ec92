/*
 * Holds a key listener's keybind name and how far its detection box reaches in each of the six
 * axis directions, saving them and mirroring them to clients. getInfo and setInfo exchange the
 * settings as a KeyListenerMenuPayload; setInfo marks the entity changed, and the overridden
 * setChanged then sends a block update whose packet carries the full saved tag.
 */
package pet.cyan.tourmaline.redstone.keylistener;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

import pet.cyan.tourmaline.networking.KeyListenerMenuPayload;
import pet.cyan.tourmaline.registry.TourmalineBlockEntities;

public class KeyListenerBlockEntity extends BlockEntity {
    private String keybind = "key.tourmaline.up";
    /**
     * Extents are block counts measured outward from this block; each starts at 3.
     */
    private int negativeX = 3;
    private int positiveX = 3;
    private int negativeY = 3;
    private int positiveY = 3;
    private int negativeZ = 3;
    private int positiveZ = 3;
    public KeyListenerBlockEntity(BlockPos pos, BlockState blockState) {
        super(TourmalineBlockEntities.KEY_LISTENER, pos, blockState);
    }

    public KeyListenerMenuPayload getInfo() {
        return new KeyListenerMenuPayload(
                getBlockPos(), keybind, negativeX, positiveX, negativeY, positiveY, negativeZ, positiveZ
        );
    }

    public String getKeybind() {
        return keybind;
    }

    /**
     * Copies all seven settings from the payload, then calls setChanged so they are both saved and
     * pushed to clients.
     */
    public void setInfo(KeyListenerMenuPayload info) {
        keybind = info.keybind();
        positiveX = info.pX();
        negativeX = info.nX();
        positiveY = info.pY();
        negativeY = info.nY();
        positiveZ = info.pZ();
        negativeZ = info.nZ();
        setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        output.putString("keybind", keybind);
        output.putInt("nX", negativeX);
        output.putInt("pX", positiveX);
        output.putInt("nY", negativeY);
        output.putInt("pY", positiveY);
        output.putInt("nZ", negativeZ);
        output.putInt("pZ", positiveZ);

        super.saveAdditional(output);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);

        // Missing keys fall back to 3 for each extent and to an empty keybind.
        keybind = input.getStringOr("keybind", "");
        negativeX = input.getIntOr("nX", 3);
        positiveX = input.getIntOr("pX", 3);
        negativeY = input.getIntOr("nY", 3);
        positiveY = input.getIntOr("pY", 3);
        negativeZ = input.getIntOr("nZ", 3);
        positiveZ = input.getIntOr("pZ", 3);
    }

    /**
     * Spans whole blocks between the two offset corners; at (10,64,10) with every extent 3 the
     * corners are (7,61,7) and (13,67,13), so the box runs from 7 to 14 on each axis.
     */
    public AABB getDetectionArea() {
        return AABB.encapsulatingFullBlocks(
                worldPosition.offset(positiveX,positiveY,positiveZ),
                worldPosition.offset(-negativeX,-negativeY,-negativeZ

        ));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the same fields saveAdditional writes, so the client copy matches the server's.
        return this.saveWithoutMetadata(registries);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // level is null until the entity is attached to a world, so there is nobody to notify yet.
        if (level == null) return;
        BlockState state = getBlockState();
        level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
    }
}
