// Stand-in for Minecraft's Screen; nothing is drawn here.
package net.minecraft.client.gui.screens;

public class Screen {
}
