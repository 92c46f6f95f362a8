// Stand-in for NeoForge's Dist: the side a mod's class is loaded on.
package net.neoforged.api.distmarker;

public enum Dist {
    /**
     * Only CLIENT here; NeoForge also has DEDICATED_SERVER.
     */
    CLIENT
}
