// Stand-in for the game: a particle to add.
package net.minecraft.core.particles;

public interface ParticleOptions {}
