// Stand-in for the game: a player on the client, with its field-of-view modifier.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
	public AbstractClientPlayer(ClientLevel level) {
		super(level);
	}

	public float getFieldOfViewModifier(boolean firstPerson, float partialTicks) {
		float modifier = ((float) getAttributeValue(Attributes.MOVEMENT_SPEED) / 0.1F + 1.0F) / 2.0F;
		return modifier;
	}
}
