// Stand-in for Mouse Tweaks' Main: the drag step that the mod's mixin targets.
package yalter.mousetweaks;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.Slot;

public class Main {
    /** Clicks the slot under the mouse, if any, with the button being dragged. */
    public static void onMouseDrag(Screen screen, double mouseX, double mouseY, MouseButton button) {
        IGuiScreenHandler handler = (IGuiScreenHandler) screen;
        Slot slot = handler.getSlotUnderMouse(mouseX, mouseY);
        if (slot != null) {
            handler.clickSlot(slot, button, false);
        }
    }
}
