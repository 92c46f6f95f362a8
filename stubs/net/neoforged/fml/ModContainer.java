// Stand-in for FML's ModContainer: one mod's event bus, extension points and registered configs.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final IEventBus eventBus = BusBuilder.builder().build();
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();
    private final List<ModConfigSpec> configs = new ArrayList<>();

    public IEventBus getEventBus() {
        return eventBus;
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }

    /**
     * The type is ignored in this stub, unlike FML, which files the config under it.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.add(spec);
    }

    public List<ModConfigSpec> getConfigs() {
        return configs;
    }
}
