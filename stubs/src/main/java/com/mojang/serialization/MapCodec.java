// Stand-in for DataFixerUpper: a map codec; only unit codecs are built.
package com.mojang.serialization;

import java.util.function.Supplier;

public record MapCodec<A>(Supplier<A> factory) {
	public static <A> MapCodec<A> unit(A value) {
		return new MapCodec<>(() -> value);
	}
}
