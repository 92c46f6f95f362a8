// Stand-in for Mouse Tweaks' IGuiScreenHandler: how it sees and clicks a container screen's slots.
package yalter.mousetweaks;

import net.minecraft.world.inventory.Slot;

public interface IGuiScreenHandler {
    Slot getSlotUnderMouse(double mouseX, double mouseY);

    void clickSlot(Slot slot, MouseButton button, boolean shiftPressed);
}
