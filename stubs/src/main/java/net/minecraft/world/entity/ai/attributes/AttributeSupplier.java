// Stand-in for the game: which attributes an entity has, with their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		final Map<Holder<Attribute>, Double> baseValues = new LinkedHashMap<>();

		public Builder add(Holder<Attribute> attribute) {
			return add(attribute, attribute.value().getDefaultValue());
		}

		public Builder add(Holder<Attribute> attribute, double baseValue) {
			baseValues.put(attribute, baseValue);
			return this;
		}

		public Map<Holder<Attribute>, AttributeInstance> createInstances() {
			Map<Holder<Attribute>, AttributeInstance> instances = new LinkedHashMap<>();
			baseValues.forEach((attribute, base) -> instances.put(attribute, new AttributeInstance(attribute, base)));
			return instances;
		}
	}
}
