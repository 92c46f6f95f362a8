/*
 * Defines two client options as a NeoForge config spec: whether Mouse Tweaks drag actions on
 * ItemLocks-locked slots are blocked, and whether each blocked action is logged. Other code reads
 * the static values directly, and the nested subscriber only listens for load and reload events
 * without acting on them.
 */
package com.belvania.mstcompat;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ENABLE_ITEMLOCKS_BLOCKING = BUILDER
            .comment("Enable blocking of Mouse Tweaks actions on ItemLocks-locked slots")
            .define("enableItemLocksBlocking", true);

    public static final ModConfigSpec.BooleanValue LOG_BLOCKED_ACTIONS = BUILDER
            .comment("Log when Mouse Tweaks actions are blocked by ItemLocks")
            .define("logBlockedActions", false);

    /**
     * Static fields initialize in source order, so the spec must be built after both define calls
     * or those options would be missing from it.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    @EventBusSubscriber(modid = "itemlocksxmousetweakscompat", bus = EventBusSubscriber.Bus.MOD)
    public static class ClientConfig {
        @SubscribeEvent
        static void onLoad(final ModConfigEvent.Loading configEvent) {
            // Configuration loaded - no special handling needed for compat mod
        }

        @SubscribeEvent
        static void onFileChange(final ModConfigEvent.Reloading configEvent) {
            // Configuration reloaded - no special handling needed for compat mod
        }
    }
}
