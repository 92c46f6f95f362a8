package com.belvania.mstcompat.itemlocks;

import java.lang.reflect.Method;

import net.minecraft.world.inventory.Slot;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reaches ItemLocks only through reflection, so this mod still loads and runs when ItemLocks is
 * absent.
 */
public class ItemLocksIntegration {
    private static final Logger LOGGER = LoggerFactory.getLogger("ItemLocksIntegration");
    private static boolean isItemLocksLoaded = false;
    private static Method getLockRepositoryMethod = null;
    private static Method isLockedMethod = null;
    private static Method isBypassMethod = null;

    static {
        try {
            // If a required class or method is missing, the flag stays false and every check
            // reports the slot as unlocked.
            Class<?> lockServiceClass = Class.forName("com.kirdow.itemlocks.client.data.LockService");
            getLockRepositoryMethod = lockServiceClass.getMethod("getLockRepository");

            Class<?> lockRepositoryClass = Class.forName("com.kirdow.itemlocks.client.data.LockRepository");
            isLockedMethod = lockRepositoryClass.getMethod("isLocked", int.class);

            // Try to get the bypass key method from KeyBindings class
            try {
                Class<?> keyBindingsClass = Class.forName("com.kirdow.itemlocks.client.input.KeyBindings");
                isBypassMethod = keyBindingsClass.getMethod("isBypass");
            } catch (Exception e) {
                LOGGER.debug("Could not find KeyBindings.isBypass method", e);
            }

            isItemLocksLoaded = true;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            isItemLocksLoaded = false;
        }
    }

    public static boolean isItemLocksLoaded() {
        return isItemLocksLoaded;
    }

    public static boolean isSlotLocked(Slot slot) {
        if (!isItemLocksLoaded || slot == null) {
            return false;
        }

        try {
            int slotIndex = slot.getSlotIndex();

            Object container = slot.container;
            if (container == null) {
                return false;
            }

            // The match is by simple class name only, so a container from another class with the
            // same simple name is treated the same way.
            String containerName = container.getClass().getSimpleName();

            // ItemLocks uses 0-35 for player inventory, but Minecraft uses different indices
            // The container destination will be:
            // - Inventory (storage): slot.getSlotIndex() in range 9-35
            // - Hotbar: slot.getSlotIndex() in range 0-8
            // For player inventory slots (both hotbar and storage):
            // In Minecraft: storage slots are 9-35, hotbar is 0-8
            // In ItemLocks: storage is 0-26, hotbar is 27-35

            boolean isPlayerInventory = containerName.equals("PlayerInventory") ||
                                       containerName.equals("Inventory");

            if (!isPlayerInventory) {
                return false;
            }

            // Convert Minecraft slot index to ItemLocks raw index
            int itemLocksIndex = slotIndex;
            // Indices outside 0 to 35 are passed on unchanged. For example, MC 4 maps to 31 and MC
            // 20 maps to 11.
            if (slotIndex >= 0 && slotIndex <= 8) {
                // Hotbar: MC 0-8 → ItemLocks 27-35
                itemLocksIndex = slotIndex + 27;
            } else if (slotIndex >= 9 && slotIndex <= 35) {
                // Storage: MC 9-35 → ItemLocks 0-26
                itemLocksIndex = slotIndex - 9;
            }

            return isLockedByRawIndex(itemLocksIndex);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isLockedByRawIndex(int rawSlotIndex) {
        if (!isItemLocksLoaded || getLockRepositoryMethod == null || isLockedMethod == null) {
            return false;
        }

        try {
            // The repository is fetched again on every call rather than cached, so a replaced
            // instance is picked up.
            Object lockRepository = getLockRepositoryMethod.invoke(null);
            if (lockRepository == null) {
                return false;
            }

            // A null result would throw on unboxing; that exception is caught and the slot counts
            // as unlocked.
            return (Boolean) isLockedMethod.invoke(lockRepository, rawSlotIndex);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Check if the ItemLocks bypass key is currently held down.
     *
     * @return true if the bypass key is held, false otherwise
     */
    public static boolean isBypassKeyHeld() {
        if (!isItemLocksLoaded || isBypassMethod == null) {
            return false;
        }

        try {
            return (Boolean) isBypassMethod.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }
}
