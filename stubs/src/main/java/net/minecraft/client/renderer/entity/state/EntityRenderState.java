// Stand-in for the game: what an entity renderer draws from.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
	public float ageInTicks;
}
