// Stand-in for the game: a container screen over the player's inventory slots; a pickup click swaps the slot with the carried stack.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AbstractContainerScreen extends Screen {
	public final List<Slot> slots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	public AbstractContainerScreen(Player player, Component title) {
		super(title);
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) slots.add(new Slot(player.getInventory(), i, 0, 0));
	}

	public ItemStack getCarried() {
		return carried;
	}

	/** A mouse click on a slot. */
	public void clickSlot(int slotId, int button, ContainerInput input) {
		slotClicked(slots.get(slotId), slotId, button, input);
	}

	protected void slotClicked(Slot slot, int slotId, int buttonNum, ContainerInput containerInput) {
		if (slot == null || containerInput != ContainerInput.PICKUP) return;
		ItemStack inSlot = slot.getItem();
		slot.set(carried);
		carried = inSlot;
	}
}
