package io.renbeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import id.TerminalState;
import testing.ConfigScreen;

/**
 * The rules the app's background work runs by, as the push path (PushJobTest) queues it: only for
 * a terminal whose merchant grants configuration, and only while the terminal is READY.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class WorkerRulesTest {

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
    }

    @After
    public void tearDown() throws Exception {
        ScreenHarness.close();
        PushJobTest.endProcess();
    }

    /** Without the CONFIG privilege a new token's registration (work 900) reaches no backend. */
    @Test
    public void workNeedsTheConfigPrivilege() throws Exception {
        ScreenHarness screen = PushJobTest.started("\"localPrivileges\":[\"PURCHASE\"]");
        screen.backend.on("POST push-registrations", "{}");
        Robolectric.buildService(PushService.class).create().get().onNewToken("token-1");
        PushJobTest.ranOnce(-900);
        assertTrue(screen.backend.calls.toString(), screen.backend.calls("push-registrations").isEmpty());
    }

    /**
     * A work that finds the terminal busy is skipped: a token that comes while the user links a
     * store (the config screen's flow awaits the store choice, the terminal CONFIGURING) is not
     * registered; the next one, once the terminal is READY, is.
     */
    @Test
    public void workFindingTheTerminalBusyIsSkipped() throws Exception {
        ScreenHarness screen = PushJobTest.started("\"localPrivileges\":[\"CONFIG\",\"CHANGE_STORE\"]");
        screen.backend.on("POST push-registrations", "{}");
        ConfigScreen.routes().forEach(screen.backend::on);
        ConfigScreen config = new ConfigScreen();
        config.awaitStoreChoice();
        assertEquals(TerminalState.CONFIGURING, screen.session.getState());
        Robolectric.buildService(PushService.class).create().get().onNewToken("token-1");
        PushJobTest.ranOnce(-900);
        assertTrue(screen.backend.calls.toString(), screen.backend.calls("push-registrations").isEmpty());

        config.close();
        ScreenHarness.await(() -> screen.session.getState() == TerminalState.READY, screen.session::getState);
        Robolectric.buildService(PushService.class).create().get().onNewToken("token-2");
        ScreenHarness.await(() -> !screen.backend.calls("push-registrations").isEmpty(), () -> screen.backend.calls);
    }
}
