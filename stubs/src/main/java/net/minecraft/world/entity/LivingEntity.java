// Stand-in for the game: a living entity with attributes, health, effects, hands and item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.AttackRange;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LivingEntity extends Entity {
	private final Map<Holder<Attribute>, AttributeInstance> attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
	private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
	private float health;
	private ItemStack useItem = ItemStack.EMPTY;
	private int useItemRemaining;
	private InteractionHand usedHand;
	protected int noActionTime;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		// The game's default attribute suppliers: players get theirs, every other living entity the living ones.
		attributes = (this instanceof Player ? Player.createAttributes() : createLivingAttributes()).createInstances();
		health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED).add(Attributes.STEP_HEIGHT)
			.add(Attributes.BURNING_TIME).add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE).add(Attributes.JUMP_STRENGTH).add(Attributes.MOVEMENT_EFFICIENCY)
			.add(Attributes.WATER_MOVEMENT_EFFICIENCY).add(Attributes.FLYING_SPEED).add(Attributes.ATTACK_DAMAGE).add(Attributes.ATTACK_KNOCKBACK);
	}

	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.get(attribute);
	}

	public double getAttributeValue(Holder<Attribute> attribute) {
		AttributeInstance instance = getAttribute(attribute);
		if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
		return instance.getValue();
	}

	public float getHealth() { return health; }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public void setHealth(float health) { this.health = Mth.clamp(health, 0.0F, getMaxHealth()); }
	public int getNoActionTime() { return noActionTime; }

	/**
	 * A longer new instance replaces the old one outright, with no start hook and no modifiers
	 * added again; the game merges the two and runs an update hook.
	 */
	public boolean addEffect(MobEffectInstance instance, Entity source) {
		MobEffectInstance old = effects.get(instance.getEffect());
		if (old != null && old.getDuration() >= instance.getDuration()) return false;
		effects.put(instance.getEffect(), instance);
		if (old == null) {
			instance.getEffect().value().onEffectStarted(this, instance.getAmplifier());
			instance.getEffect().value().addAttributeModifiers(this);
		}
		return true;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return effects.containsKey(effect);
	}

	private void onEffectRemoved(MobEffectInstance instance) {
		instance.getEffect().value().removeAttributeModifiers(this);
		instance.getEffect().value().onEffectRemoved(instance, this);
	}

	public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
	public boolean isUsingItem() { return !useItem.isEmpty(); }

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || isUsingItem()) return;
		useItem = stack;
		useItemRemaining = stack.getUseDuration(this);
		usedHand = hand;
	}

	/**
	 * Only clears the use; the game first lets the item react to being released, as a bow fires.
	 */
	public void releaseUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	public AttackRange getAttackRangeWith(ItemStack stack) {
		AttackRange range = stack.get(DataComponents.ATTACK_RANGE);
		return range != null ? range : new AttackRange(0.0F, 3.0F, 0.0F, 5.0F, 0.0F, 1.0F);
	}

	public boolean isWithinAttackRange(ItemStack stack, AABB box, double extra) {
		AttackRange range = getAttackRangeWith(stack);
		double distance = box.inflate(range.hitboxMargin()).distanceToSqr(getEyePosition());
		return distance >= range.minReach() * range.minReach() && distance <= (range.maxReach() + extra) * (range.maxReach() + extra);
	}

	public boolean canAttack(LivingEntity target) {
		return target.isAttackable() && target != this;
	}

	protected void serverAiStep() {}

	@Override
	public void tick() {
		super.tick();
		for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
			if (!instance.tick()) {
				effects.remove(instance.getEffect());
				onEffectRemoved(instance);
			}
		}
		if (isUsingItem() && --useItemRemaining <= 0) {
			InteractionHand hand = usedHand;
			ItemStack result = useItem.finishUsingItem(level(), this);
			releaseUsingItem();
			setItemInHand(hand, result);
		}
		if (!level().isClientSide()) serverAiStep();
	}
}
