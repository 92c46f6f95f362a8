// Stand-in for Minecraft's Slot: a container and the slot's index in it.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
    public final Container container;
    private final int slot;

    /**
     * No x and y screen position here, unlike Minecraft's four-argument constructor.
     */
    public Slot(Container container, int slot) {
        this.container = container;
        this.slot = slot;
    }

    public int getSlotIndex() {
        return slot;
    }
}
