// Stand-in for FML's client setup event, posted on the mod's bus once every mod is loaded.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
