package com.belvania.mstcompat;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import java.util.List;

import com.belvania.mstcompat.itemlocks.ItemLocksIntegration;
import com.kirdow.itemlocks.client.data.LockService;
import com.kirdow.itemlocks.keybind.KeyManager;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Client;

class ItemLocksxMouseTweaksCompatTest {
    /**
     * Static so one appender serves the whole class; it is never cleared, so assertions filter its
     * lines rather than expect only one test's output.
     */
    private static final StringWriter LOG = new StringWriter();
    private final Inventory inventory = new Inventory();
    private final Slot hotbar0 = new Slot(inventory, 0);
    private Client client;

    @BeforeAll
    static void captureLog() {
        Appender appender = WriterAppender.createAppender(null, null, LOG, "test", false, true);
        appender.start();
        LoggerContext.getContext(false).getConfiguration().getRootLogger().addAppender(appender, null, null);
    }

    @BeforeEach
    void start() throws Exception {
        client = new Client();
        // ItemLocks raw 27 is Minecraft hotbar 0, raw 0 is Minecraft storage 9.
        LockService.getLockRepository().setLocked(27, true);
        LockService.getLockRepository().setLocked(0, true);
    }

    private List<Slot> drag(Slot... slots) throws Exception {
        return Client.drag(client.main, List.of(slots));
    }

    @Test
    void startLoadsConfigAndScreenAndRunsClientSetup() {
        assertTrue(Config.ENABLE_ITEMLOCKS_BLOCKING.get());
        assertFalse(Config.LOG_BLOCKED_ACTIONS.get());
        IConfigScreenFactory factory = client.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertSame(client.container, ((ConfigurationScreen) factory.createScreen(client.container, null)).mod);
        assertTrue(LOG.toString().contains("ItemLocks x Mouse Tweaks Compat - Client Setup"));
    }

    @Test
    void dragSkipsLockedPlayerSlotsOnly() throws Exception {
        Slot hotbar1 = new Slot(inventory, 1);
        Slot storage10 = new Slot(inventory, 10);
        Slot chest0 = new Slot(new Container() {
        }, 0);
        // hotbar0 is raw 27 and Minecraft 9 is raw 0, both locked, so both are skipped; hotbar1
        // (raw 28) and storage10 (raw 1) are not locked, and chest0 is outside the player
        // Inventory, so raw 0 being locked does not block it.
        assertEquals(List.of(hotbar1, storage10, chest0), drag(hotbar0, hotbar1, new Slot(inventory, 9), storage10, chest0));
    }

    @Test
    void minecraftSlotsMapToItemLocksSlots() {
        // Each pair is a Minecraft index and the raw slot it must map to: hotbar 8 gives 27 + 8 =
        // 35, storage 9 gives 9 - 9 = 0, and 40 maps to itself.
        for (int[] rule : new int[][] {{8, 35}, {9, 0}, {35, 26}, {40, 40}}) {
            Slot slot = new Slot(inventory, rule[0]);
            LockService.getLockRepository().setLocked(rule[1], true);
            assertTrue(ItemLocksIntegration.isSlotLocked(slot));
            LockService.getLockRepository().setLocked(rule[1], false);
            assertFalse(ItemLocksIntegration.isSlotLocked(slot));
        }
    }

    @Test
    void configTurnsBlockingOffAndLogsBlockedSlots() throws Exception {
        // Logging is off for this drag, so only the next drag's skip of hotbar0 is logged, under
        // Minecraft index 0 rather than raw 27.
        drag(hotbar0);
        Config.LOG_BLOCKED_ACTIONS.set(true);
        drag(hotbar0, new Slot(inventory, 1));
        assertEquals(List.of("Blocked Mouse Tweaks action on locked slot 0"),
                LOG.toString().lines().filter(line -> line.contains("Blocked")).toList());
        Config.ENABLE_ITEMLOCKS_BLOCKING.set(false);
        assertEquals(List.of(hotbar0), drag(hotbar0));
    }

    @Test
    void bypassKeyHeldLetsLockedSlotBeClicked() throws Exception {
        KeyManager.BYPASS_KEY.setDown(true);
        try {
            assertEquals(List.of(hotbar0), drag(hotbar0));
        } finally {
            // The key is static and shared, so it is released even if the assertion fails.
            KeyManager.BYPASS_KEY.setDown(false);
        }
    }

    @Test
    void withoutItemLocksEverySlotIsLeftAlone() throws Exception {
        String integration = ItemLocksIntegration.class.getName();
        byte[] bytes = ItemLocksIntegration.class.getResourceAsStream("ItemLocksIntegration.class").readAllBytes();
        // Defines its own ItemLocksIntegration, which cannot see ItemLocks.
        ClassLoader withoutItemLocks = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Rejecting every ItemLocks class makes the copied integration fail to resolve
                // them, as when ItemLocks is not installed.
                if (name.startsWith("com.kirdow.")) {
                    throw new ClassNotFoundException(name);
                }
                return name.equals(integration) ? defineClass(name, bytes, 0, bytes.length) : super.loadClass(name, resolve);
            }
        };
        // Main is woven against this loader, so it reaches the copy of ItemLocksIntegration, and
        // the locked hotbar0 is still clicked.
        assertEquals(List.of(hotbar0), Client.drag(Client.weave(withoutItemLocks), List.of(hotbar0)));
    }
}
