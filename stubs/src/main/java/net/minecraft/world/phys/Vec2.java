// Stand-in for the game: a 2D vector.
package net.minecraft.world.phys;

public record Vec2(float x, float y) {
	public Vec2 normalized() {
		float length = (float) Math.sqrt(x * x + y * y);
		return length < 1.0E-4F ? new Vec2(0, 0) : new Vec2(x / length, y / length);
	}

	public float dot(Vec2 other) {
		return x * other.x + y * other.y;
	}
}
