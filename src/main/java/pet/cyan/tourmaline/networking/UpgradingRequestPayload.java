/*
 * Wraps a single inventory slot number as a custom payload under the upgrade identifier; the codec
 * writes it as a plain four-byte int with no range check, so any int, negative ones included,
 * decodes unchanged, and type() returns the shared TYPE for routing.
 */
package pet.cyan.tourmaline.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import pet.cyan.tourmaline.Tourmaline;

public record UpgradingRequestPayload(int slot) implements CustomPacketPayload {
    public static final Identifier ID = Tourmaline.id("upgrade");
    public static final Type<UpgradingRequestPayload> TYPE = new Type<>(ID);
    public static final StreamCodec<RegistryFriendlyByteBuf, UpgradingRequestPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, UpgradingRequestPayload::slot,
            UpgradingRequestPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
