// Stand-in for Minecraft's Container: anything that holds item slots.
package net.minecraft.world;

public interface Container {
}
