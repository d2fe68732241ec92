/*
 * Carries a block position and a key name as a custom payload under the key_pressed identifier;
 * the codec writes the position first and then the name as a UTF-8 string, and decoding calls the
 * constructor with them in that order.
 */
package pet.cyan.tourmaline.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import pet.cyan.tourmaline.Tourmaline;

public record KeyPressPayload(BlockPos pos, String key) implements CustomPacketPayload {
    public static final Identifier ID = Tourmaline.id("key_pressed");
    public static final Type<KeyPressPayload> TYPE = new Type<>(ID);
    /**
     * The order of the pairs here is the wire order, so both ends must agree on it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, KeyPressPayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, KeyPressPayload::pos,
            ByteBufCodecs.STRING_UTF8, KeyPressPayload::key,
            KeyPressPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
