/*
 * Wraps a single int, code, as a custom payload under the speedrunner identifier; the codec writes
 * it as a plain four-byte int with no range check, so every int value round-trips unchanged, and
 * type() returns the shared TYPE so the payload is routed by that identifier.
 */
package pet.cyan.tourmaline.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import pet.cyan.tourmaline.Tourmaline;

public record SpeedrunnerModePayload(int code) implements CustomPacketPayload {
    public static final Identifier ID = Tourmaline.id("speedrunner");
    public static final Type<SpeedrunnerModePayload> TYPE = new Type<>(ID);
    public static final StreamCodec<RegistryFriendlyByteBuf, SpeedrunnerModePayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, SpeedrunnerModePayload::code,
            SpeedrunnerModePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
