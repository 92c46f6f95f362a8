// Stand-in for the NeoForge client and the game: loads this one mod, weaves Mouse Tweaks' Main with the real
// Mixin, and drags the mouse across player-inventory slots, nothing more.
package standin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.kirdow.itemlocks.client.data.LockService;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import yalter.mousetweaks.IGuiScreenHandler;
import yalter.mousetweaks.MouseButton;

public final class Client {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final String MAIN = "yalter.mousetweaks.Main";
    private static final ClassLoader LOADER = Client.class.getClassLoader();
    private static IMixinTransformer transformer;

    public final ModContainer container = new ModContainer();
    public final Class<?> main = weave(LOADER);

    /** Builds the mod, registers its subscribers, loads its config and runs client setup. */
    public Client() throws Exception {
        Path root = Path.of(LOADER.getResource(MODS_TOML).toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                Class<?> type = node.visibleAnnotations == null ? Client.class
                        : Class.forName(node.name.replace('/', '.'), false, LOADER);
                if (type.isAnnotationPresent(Mod.class)) {
                    // Only a constructor taking the ModContainer alone is found here, unlike FML,
                    // which also accepts constructors taking the mod's event bus or Dist.
                    type.getConstructor(ModContainer.class).newInstance(container);
                }
                if (type.isAnnotationPresent(EventBusSubscriber.class)) {
                    container.getEventBus().register(type);
                }
            }
        }
        // Every config value takes its default here, unlike NeoForge, which reads client config
        // values from the mod's config file.
        container.getConfigs().forEach(ModConfigSpec::load);
        container.getEventBus().post(new ModConfigEvent.Loading());
        container.getEventBus().post(new FMLClientSetupEvent());
    }

    /** Defines Mouse Tweaks' Main woven by Mixin; every other class is left to the parent. */
    public static synchronized Class<?> weave(ClassLoader parent) throws Exception {
        // Only Main's bytes pass through Mixin in this stub, unlike the game, where the
        // transformer sees every class as it loads; the transformer is built once and reused.
        if (transformer == null) {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Config modsToml = new TomlParser().parse(LOADER.getResource(MODS_TOML));
            Mixins.addConfiguration(modsToml.<List<Config>>get("mixins").get(0).get("config"));
            transformer = ((HostService) MixinService.getService()).createTransformer();
        }
        try (InputStream in = parent.getResourceAsStream(MAIN.replace('.', '/') + ".class")) {
            byte[] bytes = transformer.transformClassBytes(MAIN, MAIN, in.readAllBytes());
            return new ClassLoader(parent) {
                Class<?> define() {
                    return defineClass(MAIN, bytes, 0, bytes.length);
                }
            }.define();
        }
    }

    /** Drags the left button across the slots, standing in a row, and returns those that Mouse Tweaks clicked. */
    public static List<Slot> drag(Class<?> main, List<Slot> slots) throws ReflectiveOperationException {
        List<Slot> clicked = new ArrayList<>();
        class InventoryScreen extends Screen implements IGuiScreenHandler {
            public Slot getSlotUnderMouse(double mouseX, double mouseY) {
                return slots.get((int) mouseX);
            }

            public void clickSlot(Slot slot, MouseButton button, boolean shiftPressed) {
                clicked.add(slot);
            }
        }
        Method onMouseDrag = main.getMethod("onMouseDrag", Screen.class, double.class, double.class, MouseButton.class);
        for (int x = 0; x < slots.size(); x++) {
            onMouseDrag.invoke(null, new InventoryScreen(), (double) x, 0.0, MouseButton.LEFT);
        }
        return clicked;
    }

    /** Locks the ItemLocks raw slots of the first argument, then drags across the slots of the second. */
    public static void main(String[] args) throws Exception {
        Client client = new Client();
        for (String raw : args[0].split(",")) {
            LockService.getLockRepository().setLocked(Integer.parseInt(raw), true);
        }
        Inventory inventory = new Inventory();
        List<Slot> slots = Stream.of(args[1].split(",")).map(i -> new Slot(inventory, Integer.parseInt(i))).toList();
        List<Slot> clicked = drag(client.main, slots);
        for (Slot slot : slots) {
            System.out.println("slot " + slot.getSlotIndex() + ": " + (clicked.contains(slot) ? "clicked" : "skipped"));
        }
    }
}
