// Stand-in for the game: fills a living entity's render state; a shaking one is drawn with its body twisted.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState> extends EntityRenderer<T, S> {
	protected LivingEntityRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public void extractRenderState(T entity, S state, float partialTick) {
		state.isFullyFrozen = entity.isFullyFrozen();
	}

	protected boolean isShaking(S state) {
		return state.isFullyFrozen;
	}

	/** The extra body rotation, in radians, that setting up the pose gives. */
	public float bodyShake(S state) {
		return isShaking(state) ? (float) (Math.cos(state.ageInTicks * 3.25F) * Math.PI * 0.4F) : 0.0F;
	}
}
