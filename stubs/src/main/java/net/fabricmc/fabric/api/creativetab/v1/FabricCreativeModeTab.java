// Stand-in for Fabric API: creative tab builder.
package net.fabricmc.fabric.api.creativetab.v1;

import net.minecraft.world.item.CreativeModeTab;

public class FabricCreativeModeTab {
	public static CreativeModeTab.Builder builder() {
		return new CreativeModeTab.Builder();
	}
}
