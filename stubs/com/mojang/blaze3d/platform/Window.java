// Stand-in for Minecraft's game window, which holds the GLFW window handle.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Always 0 here; Minecraft returns the GLFW window handle.
     */
    public long getWindow() {
        return 0L;
    }
}
