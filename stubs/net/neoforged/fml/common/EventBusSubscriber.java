// Stand-in for FML's @EventBusSubscriber: a class whose static listeners the loader registers on the mod's bus.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
    String modid();

    Dist[] value() default {};

    /**
     * Defaults to MOD here; NeoForge defaults to the game bus.
     */
    Bus bus() default Bus.MOD;

    enum Bus {
        MOD
    }
}
