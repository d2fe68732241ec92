/*
 * Sets up client behaviour once at startup: four arrow key mappings, renderers for two bolt
 * entities, an item-model condition, a screen opened from a server payload, and a figure drawn on
 * items that have a magic cost. Block entity load and unload events keep loadedKeyListeners
 * matched to the key listeners the client has loaded. At the end of each tick, queued arrow
 * presses go to checkKey, which folds them into currentSequence.
 */
package pet.cyan.tourmaline.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientBlockEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ExtractItemDecorationsCallback;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;

import org.lwjgl.glfw.GLFW;

import pet.cyan.tourmaline.Tourmaline;
import pet.cyan.tourmaline.client.checkpoint.UpgradingItemRenderer;
import pet.cyan.tourmaline.client.magic.FireboltRenderer;
import pet.cyan.tourmaline.client.magic.IceboltRenderer;
import pet.cyan.tourmaline.client.screen.KeyListenerScreen;
import pet.cyan.tourmaline.networking.KeyListenerMenuPayload;
import pet.cyan.tourmaline.networking.SpeedrunnerModePayload;
import pet.cyan.tourmaline.redstone.keylistener.KeyListenerBlockEntity;
import pet.cyan.tourmaline.registry.TourmalineAttachments;
import pet.cyan.tourmaline.registry.TourmalineComponents;
import pet.cyan.tourmaline.registry.TourmalineEntities;

public class TourmalineClient implements ClientModInitializer {
    /**
     * Filled by the load event and emptied by the unload event; membership depends on the block
     * entity's equals and hashCode.
     */
    public static Set<KeyListenerBlockEntity> loadedKeyListeners = new HashSet<>();

    KeyMapping.Category ARROWS;
    KeyMapping UP_ARROW;
    KeyMapping DOWN_ARROW;
    KeyMapping LEFT_ARROW;
    KeyMapping RIGHT_ARROW;
    /**
     * Stays below 0x40000 between calls; starting at 0, it reads as nine earlier up presses.
     */
    int currentSequence = 0;

    @Override
    public void onInitializeClient() {
        ARROWS = KeyMapping.Category.register(Tourmaline.id("arrows"));
        UP_ARROW = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.tourmaline.up", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_UP, ARROWS));
        DOWN_ARROW = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.tourmaline.down", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_DOWN, ARROWS));
        LEFT_ARROW = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.tourmaline.left", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT, ARROWS));
        RIGHT_ARROW = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.tourmaline.right", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_RIGHT, ARROWS));

        EntityRenderers.register(TourmalineEntities.FIRE_BOLT, FireboltRenderer::new);
        EntityRenderers.register(TourmalineEntities.ICE_BOLT, IceboltRenderer::new);

        ConditionalItemModelProperties.ID_MAPPER.put(Tourmaline.id("upgrade"), UpgradingItemRenderer.MAP_CODEC);

        ClientPlayNetworking.registerGlobalReceiver(KeyListenerMenuPayload.TYPE, (payload, context) -> {
            context.client().setScreen(new KeyListenerScreen(payload));
        });

        ClientBlockEntityEvents.BLOCK_ENTITY_LOAD.register((blockEntity, level) -> {
            if (blockEntity instanceof KeyListenerBlockEntity be) loadedKeyListeners.add(be);
        });

        // Each while loop drains every click queued since the last tick, so quick repeated presses
        // all reach checkKey; the codes 0 to 3 each fit in two bits.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (UP_ARROW.consumeClick()) checkKey(0);
            while (DOWN_ARROW.consumeClick()) checkKey(1);
            while (LEFT_ARROW.consumeClick()) checkKey(2);
            while (RIGHT_ARROW.consumeClick()) checkKey(3);
        });

        ClientBlockEntityEvents.BLOCK_ENTITY_UNLOAD.register((blockEntity, level) -> {
            // remove returns false for an entity the load event never recorded, and that case is
            // only logged.
            if (blockEntity instanceof KeyListenerBlockEntity be && !loadedKeyListeners.remove(be)) {
                Tourmaline.LOGGER.warn("Tried to remove an untracked key listener at " + be.getBlockPos().toShortString());
            }
        });
        ExtractItemDecorationsCallback.EVENT.register((graphics, font, stack, x, y) -> {
            if (stack.count() == 1 && stack.has(TourmalineComponents.MAGIC_COST)) {
                int cost = stack.get(TourmalineComponents.MAGIC_COST);
                // A player without the attachment counts as having 20 points.
                int playerMagic = Minecraft.getInstance().player.getAttachedOrElse(TourmalineAttachments.MAGIC_POINTS, 20);
                String amount = "";

                // Shows how many casts the points cover, rounded up: 7 points at cost 3 gives 3.
                // Zero points always shows 0, and a cost of zero or below shows infinity.
                if (playerMagic == 0) amount = "0";
                else if (cost > 0) amount = String.valueOf(Math.ceilDiv(playerMagic, cost));
                else amount = "\u221e";

                // The text's right edge always lands at x + 17, whatever its width, so "3" and
                // "12" end in the same column; the colour has full alpha.
                graphics.text(font, amount, x + 19 - 2 - font.width(amount), y + 6 + 3, 0xFF00B7EC, true);
            }
        });

    }

    // Each arrow press shifts in two bits; the last nine presses are compared against a fixed sequence.
    private void checkKey(int num) {
        // The value is below 2^18 before the shift, so the shift cannot overflow; the modulo then
        // drops the oldest press, and the OR fills the two cleared low bits.
        currentSequence <<= 2;
        currentSequence %= 0x40000;
        currentSequence |= num;

        // On a match the sequence value itself is sent, and currentSequence is not reset here.
        if (currentSequence == Tourmaline.SPEEDRUNNER_CODE) {
            ClientPlayNetworking.send(new SpeedrunnerModePayload(currentSequence));
        }
    }
}
