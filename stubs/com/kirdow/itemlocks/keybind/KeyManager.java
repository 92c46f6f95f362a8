// Stand-in for ItemLocks' KeyManager: its bypass key.
package com.kirdow.itemlocks.keybind;

import net.minecraft.client.KeyMapping;

public class KeyManager {
    public static final KeyMapping BYPASS_KEY = new KeyMapping();
}
