/*
 * Bootstraps the mod. onInitialize runs each registry class's initialize, then hooks three server
 * events. A join handler gives players starting magic points. A respawn handler copies the upgrade
 * attribute modifiers from the old player entity to the new one and refills stats after a death. A
 * set_magic command lets operators overwrite their own magic points.
 */
package pet.cyan.tourmaline;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.Commands;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pet.cyan.tourmaline.magic.MagicHelper;
import pet.cyan.tourmaline.registry.TourmalineAttachments;
import pet.cyan.tourmaline.registry.TourmalineAttributes;
import pet.cyan.tourmaline.registry.TourmalineBlockEntities;
import pet.cyan.tourmaline.registry.TourmalineBlocks;
import pet.cyan.tourmaline.registry.TourmalineComponents;
import pet.cyan.tourmaline.registry.TourmalineCreativeTab;
import pet.cyan.tourmaline.registry.TourmalineEntities;
import pet.cyan.tourmaline.registry.TourmalineGameRules;
import pet.cyan.tourmaline.registry.TourmalineItems;
import pet.cyan.tourmaline.registry.TourmalineMobEffects;
import pet.cyan.tourmaline.registry.TourmalineNetworking;

public class Tourmaline implements ModInitializer {
	
	public static final String MOD_ID = "tourmaline";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/**
	 * All three upgrade identifiers resolve to the same id, tourmaline:upgrade; each is only
	 * looked up on its own attribute (max health, max food, max magic).
	 */
	public static final Identifier MAX_HEALTH_UPGRADE = id("upgrade");
	public static final Identifier MAX_FOOD_UPGRADE = id("upgrade");
	public static final Identifier MAX_MAGIC_UPGRADE = id("upgrade");
	public static final int SPEEDRUNNER_CODE = 206280;

	@Override
	public void onInitialize() {
		TourmalineAttributes.initialize();
		TourmalineAttachments.initialize();
		TourmalineComponents.initialize();
		TourmalineItems.initialize();
		TourmalineBlocks.initialize();
		TourmalineBlockEntities.initialize();
		TourmalineEntities.initialize();
		TourmalineNetworking.initialize();
		TourmalineMobEffects.initialize();
		TourmalineGameRules.initialize();
		TourmalineCreativeTab.initialize();
		
		ServerPlayConnectionEvents.JOIN.register((listener,sender,server) -> {
			// Only players without the attachment get the starting value of 20, so points kept
			// from an earlier session are left alone.
			if (!listener.player.hasAttached(TourmalineAttachments.MAGIC_POINTS))
				listener.player.setAttached(TourmalineAttachments.MAGIC_POINTS, 20);
		});
		
		// alive is false for a death respawn, and only then is the new player also refilled to its
		// upgraded maximums.
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer,newPlayer,alive) -> {
			AttributeInstance health = oldPlayer.getAttribute(Attributes.MAX_HEALTH);
			if (health.hasModifier(MAX_HEALTH_UPGRADE)) {
				// The fresh entity's attribute starts without the upgrade, so the old player's
				// modifier is copied over.
				newPlayer.getAttribute(Attributes.MAX_HEALTH).addOrReplacePermanentModifier(health.getModifier(MAX_HEALTH_UPGRADE));
				// health.getValue() is the old max health including the upgrade, so a dead player
				// respawns at full upgraded health.
				if (!alive) newPlayer.setHealth((float)health.getValue());
			}
			
			AttributeInstance food = oldPlayer.getAttribute(TourmalineAttributes.MAX_FOOD);
			if (food.hasModifier(MAX_FOOD_UPGRADE)) {
				newPlayer.getAttribute(TourmalineAttributes.MAX_FOOD).addOrReplacePermanentModifier(food.getModifier(MAX_FOOD_UPGRADE));
				if (!alive) {
					newPlayer.getFoodData().setFoodLevel((int)food.getValue());
					// Saturation is a quarter of max food: with max food 24 the player gets food
					// 24 and saturation 6.0.
					newPlayer.getFoodData().setSaturation((float)(food.getValue() /4.0f));
				}
			}
			
			AttributeInstance magic = oldPlayer.getAttribute(TourmalineAttributes.MAX_MAGIC);
			if (magic.hasModifier(MAX_MAGIC_UPGRADE))
				newPlayer.getAttribute(TourmalineAttributes.MAX_MAGIC).addOrReplacePermanentModifier(magic.getModifier(MAX_MAGIC_UPGRADE));
			
			// Runs after the max-magic modifier has been copied, so that modifier is already on
			// the new player when resetToMax is called.
			if (!alive) {
				MagicHelper.resetToMax(oldPlayer);
				MagicHelper.resetToMax(newPlayer);
			}
		});
		
		CommandRegistrationCallback.EVENT.register((dispatcher,registryAccess,environment) -> {
			// Operator-only; the value argument must be at least 0, and it sets the calling
			// player's own points.
			dispatcher.register(Commands.literal("set_magic").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).then(Commands.argument("value",IntegerArgumentType.integer(0)).executes(context -> {
				// Non-player sources change nothing but still get a result of 1.
				if (context.getSource().isPlayer()) {
					context.getSource().getPlayer().setAttached(TourmalineAttachments.MAGIC_POINTS,IntegerArgumentType.getInteger(context,"value"));
				}
				
				return 1;
			})));
		});
	}
	
	/**
	 * Builds an identifier in the tourmaline namespace, e.g. id("upgrade") gives
	 * tourmaline:upgrade.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID,path);
	}
}
