package com.belvania.mstcompat.mixin;

import com.belvania.mstcompat.Config;
import com.belvania.mstcompat.itemlocks.ItemLocksIntegration;
import com.belvania.mstcompat.keybinding.KeyBindingHelper;

import net.minecraft.world.inventory.Slot;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

/**
 * Mixin to intercept Mouse Tweaks onMouseDrag method and block locked slots.
 * This prevents Mouse Tweaks from moving items from locked ItemLocks slots.
 */
@Mixin(targets = "yalter.mousetweaks.Main")
public abstract class MouseTweaksMainDragMixin {
    private static final Logger LOGGER = LoggerFactory.getLogger("MouseTweaksMainDragMixin");

    /**
     * Modifies the slot variable after it's assigned in onMouseDrag.
     * If the slot is locked, returns null to skip the slot.
     */
    @ModifyVariable(
        method = "onMouseDrag",
        at = @At(
            value = "INVOKE_ASSIGN",
            target = "Lyalter/mousetweaks/IGuiScreenHandler;getSlotUnderMouse(DD)Lnet/minecraft/world/inventory/Slot;"
        ),
        remap = false
    )
    private static Slot blockLockedSlotAtSource(Slot originalSlot) {
        // Any slot is left as it is when ItemLocks is absent, so Mouse Tweaks behaves as normal.
        if (!ItemLocksIntegration.isItemLocksLoaded() || originalSlot == null) {
            return originalSlot;
        }

        if (isBlocked(originalSlot)) {
            // Returning null makes onMouseDrag treat the cursor as over no slot, so the drag skips
            // it.
            return null;
        }
        return originalSlot;
    }

    /**
     * Additional safety: Intercept right before clickSlot to block locked slots.
     */
    @Inject(
        method = "onMouseDrag",
        at = @At(
            value = "INVOKE",
            target = "Lyalter/mousetweaks/IGuiScreenHandler;clickSlot(Lnet/minecraft/world/inventory/Slot;Lyalter/mousetweaks/MouseButton;Z)V"
        ),
        cancellable = true,
        locals = LocalCapture.CAPTURE_FAILSOFT,
        remap = false
    )
    private static void blockClickSlotOnLockedSlots(Object screen, double mouseX, double mouseY,
                                                     Object button, CallbackInfo ci,
                                                     Object guiScreenHandler, Slot slot,
                                                     Object mouseButton, boolean shiftHeld) {
        // Slot here may already be null from the earlier ModifyVariable, which gives the same
        // result.
        if (!ItemLocksIntegration.isItemLocksLoaded() || slot == null) {
            return;
        }

        if (isBlocked(slot)) {
            // Cancelling returns from onMouseDrag before clickSlot runs, so nothing after it in
            // this drag step executes.
            ci.cancel();
        }
    }

    /**
     * A locked slot is blocked unless blocking is turned off or the bypass key is held.
     */
    private static boolean isBlocked(Slot slot) {
        if (!Config.ENABLE_ITEMLOCKS_BLOCKING.get() || KeyBindingHelper.isBypassKeyHeld()
                || !ItemLocksIntegration.isSlotLocked(slot)) {
            return false;
        }
        if (Config.LOG_BLOCKED_ACTIONS.get()) {
            LOGGER.info("Blocked Mouse Tweaks action on locked slot {}", slot.getSlotIndex());
        }
        return true;
    }
}
