/*
 * Boots a TestWorld, then checks in a single test that one entry of each registry kind resolves by
 * id to the mod's own object. It also checks that the item and block counts match and that the
 * game rule and network payloads are registered. Next it audits the mixin environment and collects
 * every mixin named in the two config files. Finally it checks that each of those mixins is among
 * the mixins merged into the listed game classes, with no failures recorded by MixinAgent.
 */
package pet.cyan.tourmaline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.launch.MixinAgent;
import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import pet.cyan.tourmaline.networking.KeyListenerMenuPayload;
import pet.cyan.tourmaline.networking.KeyPressPayload;
import pet.cyan.tourmaline.networking.SpeedrunnerModePayload;
import pet.cyan.tourmaline.networking.UpgradingRequestPayload;
import pet.cyan.tourmaline.registry.TourmalineAttributes;
import pet.cyan.tourmaline.registry.TourmalineBlockEntities;
import pet.cyan.tourmaline.registry.TourmalineBlocks;
import pet.cyan.tourmaline.registry.TourmalineEntities;
import pet.cyan.tourmaline.registry.TourmalineGameRules;
import pet.cyan.tourmaline.registry.TourmalineItems;
import pet.cyan.tourmaline.registry.TourmalineMobEffects;

class StartTest {
	@Test
	void theModStartsWithItsRegistrationsAndEveryMixinApplied() throws Exception {
		// Built only for its side effects: starting the loader on first use, which runs the mod's
		// registrations, and starting a server with a player.
		new TestWorld();
		assertSame(TourmalineItems.MAGIC_WAND, BuiltInRegistries.ITEM.getValue(Tourmaline.id("magic_wand")));
		// Counts only the mod's namespace, so adding or removing an item or block means updating
		// 18 or 10 here.
		assertEquals(18, BuiltInRegistries.ITEM.count(Tourmaline.MOD_ID));
		assertSame(TourmalineBlocks.KEY_LISTENER, BuiltInRegistries.BLOCK.getValue(Tourmaline.id("key_listener")));
		assertEquals(10, BuiltInRegistries.BLOCK.count(Tourmaline.MOD_ID));
		assertSame(TourmalineBlockEntities.CHECKPOINT, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Tourmaline.id("checkpoint")));
		assertSame(TourmalineEntities.ICE_BOLT, BuiltInRegistries.ENTITY_TYPE.getValue(Tourmaline.id("ice_bolt")));
		// Attributes and mob effects are held as holders, so the registry value is compared
		// through value().
		assertSame(TourmalineAttributes.MAX_MAGIC.value(), BuiltInRegistries.ATTRIBUTE.getValue(Tourmaline.id("max_magic")));
		assertSame(TourmalineMobEffects.FROZEN.value(), BuiltInRegistries.MOB_EFFECT.getValue(Tourmaline.id("frozen")));
		assertTrue(GameRuleBuilder.REGISTERED.contains(TourmalineGameRules.MAX_MAGIC_UPGRADES));
		// KeyListenerMenuPayload is also checked in the clientbound registry, besides appearing in
		// the serverbound loop below.
		assertTrue(PayloadTypeRegistry.clientboundPlay().has(KeyListenerMenuPayload.ID));
		for (var id : new Object[]{KeyListenerMenuPayload.ID, KeyPressPayload.ID, SpeedrunnerModePayload.ID, UpgradingRequestPayload.ID}) {
			// The cast is needed because the array is Object[], and every ID must be an
			// Identifier.
			assertTrue(PayloadTypeRegistry.serverboundPlay().has((net.minecraft.resources.Identifier) id));
		}

		// Makes Mixin apply to every remaining target now, so classes not yet loaded do not slip
		// past the checks below.
		MixinEnvironment.getCurrentEnvironment().audit();
		Set<String> listed = new HashSet<>(), applied = new HashSet<>();
		for (String name : new String[]{"tourmaline.mixins.json", "tourmaline.client.mixins.json"}) {
			JsonObject config = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(name))).getAsJsonObject();
			for (String side : new String[]{"mixins", "client"}) {
				// A mixin's full name is the config's package plus the entry. A config without a
				// mixins or client array is skipped for that side, and names repeated across files
				// count once in the set.
				if (config.has(side)) for (JsonElement mixin : config.getAsJsonArray(side)) listed.add(config.get("package").getAsString() + "." + mixin.getAsString());
			}
		}
		// Every class a listed mixin targets must be in this list. Otherwise that mixin never
		// turns up in applied, and the containsAll check fails.
		for (String target : new String[]{"world.level.block.state.BlockBehaviour", "world.food.FoodData", "world.entity.Mob", "world.entity.player.Player", "client.player.AbstractClientPlayer",
				"client.gui.screens.inventory.AbstractContainerScreen", "client.gui.Gui$ContextualInfo", "client.gui.Gui", "client.KeyMapping", "client.renderer.entity.LivingEntityRenderer",
				"client.renderer.entity.state.LivingEntityRenderState"}) {
			Class<?> type = Class.forName("net.minecraft." + target);
			// Each merged method carries a MixinMerged annotation naming the mixin class it came
			// from.
			for (Method method : type.getDeclaredMethods()) if (method.isAnnotationPresent(MixinMerged.class)) applied.add(method.getAnnotation(MixinMerged.class).mixin());
			// Mixins applied as interfaces, such as accessors, show up as interfaces the target
			// implements rather than as merged methods.
			for (Class<?> implemented : type.getInterfaces()) applied.add(implemented.getName());
		}
		// Twelve distinct mixin names across both configs, so changing the configs means changing
		// this number.
		assertEquals(12, listed.size());
		// The message supplier prints both sets, but only on failure.
		assertTrue(applied.containsAll(listed), () -> listed + " applied: " + applied);
		assertTrue(MixinAgent.FAILURES.isEmpty());
	}
}
