// Stand-in for Fabric API: creates attachment types.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public class AttachmentRegistry {
	public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> consumer) {
		Builder<A> builder = new Builder<>();
		consumer.accept(builder);
		return new AttachmentType<>(id, builder.initializer, builder.copyOnDeath);
	}

	public static class Builder<A> {
		private Supplier<A> initializer;
		private boolean copyOnDeath;

		public Builder<A> initializer(Supplier<A> initializer) { this.initializer = initializer; return this; }
		/**
		 * syncWith and persistent both ignore their arguments here, while Fabric API's builder
		 * uses them to sync the attachment to clients and save it.
		 */
		public Builder<A> syncWith(StreamCodec<? super RegistryFriendlyByteBuf, A> codec, AttachmentSyncPredicate predicate) { return this; }
		public Builder<A> persistent(Codec<A> codec) { return this; }
		public Builder<A> copyOnDeath() { copyOnDeath = true; return this; }
	}
}
