// Stand-in for Minecraft's player Inventory: hotbar 0-8, storage 9-35.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;

public class Inventory implements Container {
}
