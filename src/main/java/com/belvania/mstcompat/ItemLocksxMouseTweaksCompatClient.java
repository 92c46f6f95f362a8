/*
 * Client-only entry point that registers NeoForge's generic configuration screen for the mod and,
 * at client setup, refreshes the cached ItemLocks bypass key mapping.
 */
package com.belvania.mstcompat;

import com.belvania.mstcompat.keybinding.KeyBindingHelper;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "itemlocksxmousetweakscompat", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "itemlocksxmousetweakscompat", value = Dist.CLIENT)
public class ItemLocksxMouseTweaksCompatClient {
    public ItemLocksxMouseTweaksCompatClient(ModContainer container) {
        // Register the configuration screen factory for the mod
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // The refresh overwrites the reference cached by the helper's static initializer, and if
        // the ItemLocks class is still missing it resets it to null so bypass checks poll the B
        // key instead.
        ItemLocksxMouseTweaksCompat.LOGGER.info("ItemLocks x Mouse Tweaks Compat - Client Setup");
        // Update keybinding reference after all mods are loaded
        KeyBindingHelper.updateItemLocksKeyBinding();
    }
}
