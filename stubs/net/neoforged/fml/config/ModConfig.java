// Stand-in for FML's ModConfig: only the config type a mod registers under.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        /**
         * Only CLIENT here; FML also has COMMON and SERVER.
         */
        CLIENT
    }
}
