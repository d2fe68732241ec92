// Stand-in for the game: vanilla particles.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final ParticleOptions DRIPPING_WATER = new ParticleOptions() {};
	public static final ParticleOptions END_ROD = new ParticleOptions() {};
}
