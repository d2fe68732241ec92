// Stand-in for the game: the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	public static class Builder<O, S> {
		public final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();

		public Builder<O, S> add(Property<?>... properties) {
			// Keeps first values, while the game builds every state.
			for (Property<?> property : properties) defaults.put(property, property.getPossibleValues().get(0));
			return this;
		}
	}
}
