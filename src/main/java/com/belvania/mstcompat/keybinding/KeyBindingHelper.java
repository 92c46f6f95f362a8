package com.belvania.mstcompat.keybinding;

import java.lang.reflect.Field;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class to manage ItemLocks keybinding integration.
 * Attempts to get the ItemLocks bypass key binding if ItemLocks is loaded,
 * otherwise falls back to B key detection.
 */
public class KeyBindingHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger("KeyBindingHelper");
    /**
     * Null means the lookup failed and the raw B-key fallback is used.
     */
    private static KeyMapping itemLocksKeyBinding = null;

    static {
        // Try to initialize ItemLocks key binding as early as possible
        try {
            // This first attempt may run before ItemLocks is ready, and client setup repeats it
            // later. Exceptions not caught inside are logged here so class loading does not fail.
            updateItemLocksKeyBinding();
        } catch (Exception e) {
            LOGGER.debug("Could not initialize ItemLocks key binding", e);
        }
    }

    /**
     * Update the ItemLocks key binding reference if it wasn't loaded at startup.
     * This should be called during client setup when all mods are loaded.
     */
    public static void updateItemLocksKeyBinding() {
        try {
            // Try to access ItemLocks KeyManager.BYPASS_KEY field
            Class<?> keyManagerClass = Class.forName("com.kirdow.itemlocks.keybind.KeyManager");
            Field bypassKeyField = keyManagerClass.getField("BYPASS_KEY");
            // A cast failure throws ClassCastException, which the catch blocks below do not
            // handle, so it reaches the caller.
            itemLocksKeyBinding = (KeyMapping) bypassKeyField.get(null);
            LOGGER.debug("ItemLocks bypass key binding found successfully");
        } catch (ClassNotFoundException e) {
            // ItemLocks not installed, will use fallback
            LOGGER.debug("ItemLocks KeyManager class not found - will use fallback B key detection");
            // Cleared explicitly so a later failed retry does not keep a stale mapping.
            itemLocksKeyBinding = null;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Field not found or not accessible
            LOGGER.debug("Could not find BYPASS_KEY field in ItemLocks KeyManager - will use fallback B key detection", e);
            itemLocksKeyBinding = null;
        }
    }

    /**
     * Check if the ItemLocks bypass key is currently held down.
     * Prefers using the ItemLocks KeyBinding if available, otherwise checks the B key via GLFW directly.
     *
     * @return true if the bypass key is held, false otherwise
     */
    public static boolean isBypassKeyHeld() {
        // If ItemLocks keybinding is available, use it
        if (itemLocksKeyBinding != null) {
            // Uses the key the user has bound, which may differ from B.
            return itemLocksKeyBinding.isDown();
        }

        // Otherwise, use GLFW API directly for B key detection
        try {
            Minecraft minecraft = Minecraft.getInstance();
            // The window can be missing early in startup, and glfwGetKey needs a valid handle.
            if (minecraft.getWindow() == null) {
                return false;
            }
            long window = minecraft.getWindow().getWindow();
            // GLFW_REPEAT is not counted as held; only the plain pressed state returns true.
            return GLFW.glfwGetKey(window, GLFW.GLFW_KEY_B) == GLFW.GLFW_PRESS;
        } catch (Exception e) {
            LOGGER.debug("Could not check bypass key state", e);
            return false;
        }
    }
}
