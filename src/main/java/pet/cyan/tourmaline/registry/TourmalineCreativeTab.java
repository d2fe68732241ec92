/*
 * Builds and registers the mod's creative inventory tab, with the magic wand as its icon. The tab
 * object is built when the class loads. It is added to the registry only when initialize() runs,
 * under the key declared first.
 */
package pet.cyan.tourmaline.registry;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import pet.cyan.tourmaline.Tourmaline;

public class TourmalineCreativeTab {
	public static final ResourceKey<CreativeModeTab> TAB_KEY = ResourceKey.create(BuiltInRegistries.CREATIVE_MODE_TAB.key(), Tourmaline.id("tab"));
	/**
	 * The icon supplier and the display lambda run only when the tab is used, so the item and
	 * block fields are read then rather than at class load. Entries appear in the order accepted
	 * here, grouped by gem colour.
	 */
	public static final CreativeModeTab TAB = FabricCreativeModeTab.builder().icon(() -> new ItemStack(TourmalineItems.MAGIC_WAND)).title(Component.translatable("creativeTab.tourmaline")).displayItems((params, output) -> {
		output.accept(TourmalineItems.RUBELLITE);
		output.accept(TourmalineBlocks.RUBELLITE_BLOCK);
		output.accept(TourmalineItems.RUBELLITE_FLOWER);
		output.accept(TourmalineBlocks.RUBELLITE_CHECKPOINT_BASE);

		output.accept(TourmalineItems.MAGIC_WAND);

		output.accept(TourmalineItems.VERDELITE);
		output.accept(TourmalineBlocks.VERDELITE_BLOCK);
		output.accept(TourmalineItems.VERDELITE_LEAF);
		output.accept(TourmalineBlocks.VERDELITE_CHECKPOINT_BASE);

		output.accept(TourmalineItems.INDICOLITE);
		output.accept(TourmalineBlocks.INDICOLITE_BLOCK);
		output.accept(TourmalineItems.INDICOLITE_MUSHROOM);
		output.accept(TourmalineBlocks.INDICOLITE_CHECKPOINT_BASE);

		output.accept(TourmalineItems.MAGIC_DAGGER);

		output.accept(TourmalineItems.ACHROITE);
		output.accept(TourmalineBlocks.ACHROITE_BLOCK);

		// The checkpoint block is left out because it has no registered item.
		output.accept(TourmalineBlocks.KEY_LISTENER);
		output.accept(TourmalineBlocks.SEQUENCE_DETECTOR);
	}).build();

	/**
	 * Registration happens here rather than in a field initializer, so the tab stays out of the
	 * registry until this is called.
	 */
	public static void initialize() {
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_KEY, TAB);
	}
}
