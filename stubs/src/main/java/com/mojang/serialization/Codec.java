// Stand-in for DataFixerUpper: a persistent codec; the stand-in saves values as they are.
package com.mojang.serialization;

public interface Codec<A> {
	Codec<Integer> INT = new Codec<>() {};
}
