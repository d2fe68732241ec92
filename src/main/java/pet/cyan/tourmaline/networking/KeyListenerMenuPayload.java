/*
 * Carries a key listener's position, keybind name and six detection extents as one custom payload,
 * the shape KeyListenerBlockEntity.getInfo builds and setInfo reads back. The codec writes and
 * reads the fields in one fixed order, so both ends of the connection must use this same record.
 */
package pet.cyan.tourmaline.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import pet.cyan.tourmaline.Tourmaline;

public record KeyListenerMenuPayload(BlockPos pos, String keybind, int nX, int pX, int nY, int pY, int nZ, int pZ) implements CustomPacketPayload {
    public static final Identifier ID = Tourmaline.id("key_listener");
    public static final Type<KeyListenerMenuPayload> TYPE = new Type<>(ID);
    /**
     * Wire order is pos, keybind, then nX, pX, nY, pY, nZ, pZ; it matches the constructor's
     * parameter order, which composite relies on to rebuild the record.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, KeyListenerMenuPayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, KeyListenerMenuPayload::pos,
            ByteBufCodecs.STRING_UTF8, KeyListenerMenuPayload::keybind,
            ByteBufCodecs.INT, KeyListenerMenuPayload::nX,
            ByteBufCodecs.INT, KeyListenerMenuPayload::pX,
            ByteBufCodecs.INT, KeyListenerMenuPayload::nY,
            ByteBufCodecs.INT, KeyListenerMenuPayload::pY,
            ByteBufCodecs.INT, KeyListenerMenuPayload::nZ,
            ByteBufCodecs.INT, KeyListenerMenuPayload::pZ,
            KeyListenerMenuPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
