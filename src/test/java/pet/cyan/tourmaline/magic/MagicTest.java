/*
 * Exercises the magic items in a TestWorld. The wand casts fire bolts, the dagger alone freezes a
 * mob in reach in front after a delay, and dagger with wand casts ice bolts that freeze without
 * damage. Further tests cover bolt slowdown, a lifetime kept through saving, hitting blocks,
 * frozen spreading to vehicle and rider, and the renderers.
 */
package pet.cyan.tourmaline.magic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.Test;

import pet.cyan.tourmaline.TestWorld;
import pet.cyan.tourmaline.client.magic.FireboltRenderer;
import pet.cyan.tourmaline.client.magic.IceboltRenderer;
import pet.cyan.tourmaline.registry.TourmalineAttachments;
import pet.cyan.tourmaline.registry.TourmalineEntities;
import pet.cyan.tourmaline.registry.TourmalineItems;
import pet.cyan.tourmaline.registry.TourmalineMobEffects;

class MagicTest {
	private final TestWorld world = new TestWorld();

	/**
	 * Returns the single entity of the given type and fails when there are none or several.
	 * isInstance also counts subclasses.
	 */
	private <T> T only(Class<T> type) {
		var found = world.level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
		assertEquals(1, found.size());
		return found.get(0);
	}

	@Test
	void wandCastsAFireBoltWhereThePlayerLooks() {
		world.player.setYRot(90);
		world.hold(InteractionHand.MAIN_HAND, TourmalineItems.MAGIC_WAND, 1);
		assertEquals(InteractionResult.SUCCESS_SERVER, world.player.useItem(InteractionHand.MAIN_HAND));
		assertEquals(19, world.magic());
		FireboltEntity bolt = only(FireboltEntity.class);
		// only() also matches subclasses, so this check makes sure the cast bolt is not the ice
		// kind.
		assertFalse(bolt instanceof IceboltEntity);
		assertTrue(bolt.getDeltaMovement().normalize().x() < -0.99);

		world.player.setAttached(TourmalineAttachments.MAGIC_POINTS, 0);
		assertEquals(InteractionResult.CONSUME, world.player.useItem(InteractionHand.MAIN_HAND));
		assertEquals(1, world.level.getEntities().stream().filter(FireboltEntity.class::isInstance).count());
	}

	@Test
	void boltsFlyStraightAndLiveTenTicksThroughSaving() {
		world.player.setPos(0.5, 0, 0.5);
		world.hold(InteractionHand.MAIN_HAND, TourmalineItems.MAGIC_WAND, 1);
		world.player.useItem(InteractionHand.MAIN_HAND);
		FireboltEntity bolt = only(FireboltEntity.class);
		double fall = bolt.getDeltaMovement().y();
		world.tick(3);
		// Each tick multiplies vertical speed by 0.99 with nothing added, so three ticks give fall
		// times 0.99 cubed. Any added gravity would break the 1e-9 match.
		assertEquals(fall * 0.99 * 0.99 * 0.99, bolt.getDeltaMovement().y(), 1e-9);
		// Saved after three ticks and loaded into a new bolt, it survives seven more ticks and the
		// eighth removes it, so its age must survive saving.
		CompoundTag saved = new CompoundTag();
		bolt.saveWithoutId(new ValueOutput(saved));
		FireboltEntity loaded = new FireboltEntity(TourmalineEntities.FIRE_BOLT, world.level);
		loaded.load(new ValueInput(saved));
		loaded.setPos(0, 50, 0);
		for (int i = 0; i < 7; i++) loaded.tick();
		assertFalse(loaded.isRemoved());
		loaded.tick();
		assertTrue(loaded.isRemoved());

		world.player.useItem(InteractionHand.MAIN_HAND);
		FireboltEntity second = world.level.getEntities().stream().filter(e -> e instanceof FireboltEntity && e != bolt).map(FireboltEntity.class::cast).findFirst().orElseThrow();
		// Stone one block along positive z, the way this bolt is expected to fly, must remove it
		// within one tick.
		world.place(BlockPos.containing(second.getX(), second.getY(), second.getZ() + 1), Blocks.STONE);
		world.tick(1);
		assertTrue(second.isRemoved());
	}

	@Test
	void daggerFreezesWhatIsInReachInFront() {
		world.player.setAttached(TourmalineAttachments.MAGIC_POINTS, 0);
		world.hold(InteractionHand.MAIN_HAND, TourmalineItems.MAGIC_DAGGER, 1);
		assertEquals(InteractionResult.FAIL, world.player.useItem(InteractionHand.MAIN_HAND));

		world.player.setAttached(TourmalineAttachments.MAGIC_POINTS, 20);
		// Pigs are placed 3 blocks ahead, 3 behind and 6 ahead, and only the first is both in
		// front and in reach.
		Mob front = world.pig(0, 0, 3), behind = world.pig(0, 0, -3), far = world.pig(0, 0, 6);
		// The dagger answers CONSUME at once but spends nothing for 19 ticks. On the 20th tick it
		// takes six points, 20 to 14, and freezes.
		assertEquals(InteractionResult.CONSUME, world.player.useItem(InteractionHand.MAIN_HAND));
		world.tick(19);
		assertEquals(20, world.magic());
		world.tick(1);
		assertEquals(14, world.magic());
		assertTrue(front.hasEffect(TourmalineMobEffects.FROZEN));
		assertFalse(behind.hasEffect(TourmalineMobEffects.FROZEN));
		assertFalse(far.hasEffect(TourmalineMobEffects.FROZEN));
	}

	@Test
	void wandAndDaggerCastAnIceBoltThatFreezesWithoutDamage() {
		// Using the dagger in the main hand with the wand in the other casts an ice bolt, which
		// leaves 16 points.
		world.hold(InteractionHand.MAIN_HAND, TourmalineItems.MAGIC_DAGGER, 1);
		world.hold(InteractionHand.OFF_HAND, TourmalineItems.MAGIC_WAND, 1);
		assertEquals(InteractionResult.SUCCESS_SERVER, world.player.useItem(InteractionHand.MAIN_HAND));
		assertEquals(16, world.magic());
		// With the speedrunner attachment, the wand used from the off hand casts a second ice bolt
		// for one point, 16 to 15.
		world.player.setAttached(TourmalineAttachments.SPEEDRUNNER, Unit.INSTANCE);
		world.player.useItem(InteractionHand.OFF_HAND);
		assertEquals(15, world.magic());
		assertEquals(2, world.level.getEntities().stream().filter(IceboltEntity.class::isInstance).count());

		// A pig in the bolts' path is frozen two ticks later and its health stays 20.
		Mob pig = world.pig(0, 1, 3);
		world.tick(2);
		assertTrue(pig.hasEffect(TourmalineMobEffects.FROZEN));
		assertEquals(20, pig.getHealth());
	}

	@Test
	void frozenSpreadsToRidersAndStopsMobsUntilItEnds() {
		// All four pigs share one spot. Vehicle carries pig and riderOfVehicle, and pig carries
		// rider.
		Mob pig = world.pig(0, 0, 5), vehicle = world.pig(0, 0, 5), rider = world.pig(0, 0, 5), riderOfVehicle = world.pig(0, 0, 5);
		pig.startRiding(vehicle);
		rider.startRiding(pig);
		riderOfVehicle.startRiding(vehicle);
		world.hold(InteractionHand.MAIN_HAND, TourmalineItems.MAGIC_DAGGER, 1);
		world.player.startUsingItem(InteractionHand.MAIN_HAND);
		MagicHelper.applyFrozen(world.player, world.player);
		assertFalse(world.player.isUsingItem());
		// Freezing pig reaches its vehicle and its rider but not riderOfVehicle, which only shares
		// the vehicle.
		MagicHelper.applyFrozen(pig, world.player);
		for (Mob mob : new Mob[]{pig, vehicle, rider}) assertTrue(mob.hasEffect(TourmalineMobEffects.FROZEN));
		assertFalse(riderOfVehicle.hasEffect(TourmalineMobEffects.FROZEN));
		assertTrue(pig.hasAttached(TourmalineAttachments.FROZEN));
		assertEquals(0, pig.getAttributeValue(Attributes.MOVEMENT_SPEED));
		assertEquals(1, pig.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));

		// Frozen lasts fifty ticks. After 49 the no-action time stays 0, and on the 50th the
		// attachment goes, speed returns to 0.7 and no-action time counts again.
		world.tick(49);
		assertEquals(0, pig.getNoActionTime());
		world.tick(1);
		assertFalse(pig.hasAttached(TourmalineAttachments.FROZEN));
		assertEquals(0.7, pig.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
		assertEquals(1, pig.getNoActionTime());
	}

	@Test
	void boltRenderersAreRegisteredWithTheirTextures() {
		// Each bolt type must get the mod's renderer class, and each texture constant must resolve
		// under assets/ on the classpath.
		assertTrue(EntityRenderers.createRenderer(TourmalineEntities.FIRE_BOLT) instanceof FireboltRenderer);
		assertTrue(EntityRenderers.createRenderer(TourmalineEntities.ICE_BOLT) instanceof IceboltRenderer);
		for (var texture : new net.minecraft.resources.Identifier[]{FireboltRenderer.FIRE_BOLT_LOCATION, IceboltRenderer.ICE_BOLT_LOCATION}) {
			assertNotNull(getClass().getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()));
		}
	}
}
