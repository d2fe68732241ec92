// Stand-in for the game: a mob whose server tick runs its AI step.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
	public Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	@Override
	protected void serverAiStep() {
		++noActionTime;
	}
}
