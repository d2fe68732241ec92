// Stand-in for the game: a 3D vector.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);

	public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
	public Vec3 add(Vec3 other) { return add(other.x, other.y, other.z); }
	public Vec3 subtract(Vec3 other) { return add(-other.x, -other.y, -other.z); }
	public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }
	public double length() { return Math.sqrt(x * x + y * y + z * z); }
	public double distanceToSqr(Vec3 other) { return subtract(other).lengthSqr(); }
	public double lengthSqr() { return x * x + y * y + z * z; }

	public Vec3 normalize() {
		double length = length();
		return length < 1.0E-5 ? ZERO : scale(1 / length);
	}

	public boolean closerThan(Vec3 other, double horizontal, double vertical) {
		double dx = other.x - x, dz = other.z - z;
		return dx * dx + dz * dz < horizontal * horizontal && Math.abs(other.y - y) < vertical;
	}
}
