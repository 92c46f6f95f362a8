package com.belvania.mstcompat;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's common entry point; it registers the client config that {@link Config} builds.
 */
@Mod("itemlocksxmousetweakscompat")
public class ItemLocksxMouseTweaksCompat {
    public static final Logger LOGGER = LoggerFactory.getLogger("ItemLocksxMouseTweaksCompat");

    /**
     * Registered as a CLIENT config, so the loader loads Config.SPEC along with the other client
     * configs.
     */
    public ItemLocksxMouseTweaksCompat(ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
    }
}
