package pet.cyan.tourmaline.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pet.cyan.tourmaline.registry.TourmalineAttributes;

@Mixin(FoodData.class)
public class FoodDataMixin {
    /**
     * Cached from the player at each tick, because add and needsFood receive no player argument;
     * until the first tick, and on the client, where it never ticks, it holds the vanilla 20.
     */
    int tourmaline$maxFood = 20;

    @Inject(method = "Lnet/minecraft/world/food/FoodData;tick(Lnet/minecraft/server/level/ServerPlayer;)V", at = @At("HEAD"))
    private void copyPlayerMaxFoodData(ServerPlayer player, CallbackInfo ci) {
        // Rounds up, so a fractional attribute such as 20.5 gives 21.
        tourmaline$maxFood = Mth.ceil(player.getAttributeValue(TourmalineAttributes.MAX_FOOD));
    }

    /**
     * Swaps the vanilla 20 food cap for the attribute value, letting the bar fill past 20.
     */
    @ModifyConstant(method = "Lnet/minecraft/world/food/FoodData;add(IF)V", constant = @Constant(intValue = 20))
    private int letMeOverfillMyFoodBar(int value) {
        return tourmaline$maxFood;
    }

    /**
     * Keeps the hunger check in step with the raised cap, so players can eat until the new max.
     */
    @ModifyConstant(method = "Lnet/minecraft/world/food/FoodData;needsFood()Z", constant = @Constant(intValue = 20))
    private int letMeOverfillMyFoodBarPlease(int value) {
        return tourmaline$maxFood;
    }
}
