// Stand-in for the Minecraft client: no window is ever opened here.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Always null here; Minecraft returns its game window.
     */
    public Window getWindow() {
        return null;
    }
}
