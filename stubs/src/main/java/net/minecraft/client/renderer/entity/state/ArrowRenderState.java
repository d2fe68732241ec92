// Stand-in for the game: an arrow's render state.
package net.minecraft.client.renderer.entity.state;

public class ArrowRenderState extends EntityRenderState {}
