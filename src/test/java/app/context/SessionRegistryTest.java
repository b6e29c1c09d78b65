/*
 * Drives SessionRegistry through the real application component under Robolectric. Each test
 * starts from TestSessions.freshApp, and tearDown closes whatever is left, because the registry's
 * session is process-wide. The tests also pin down resolveSession's flags. When the third flag is
 * true, a missing or disposed session gives null instead of failure 110. When the fourth flag is
 * true, a disposed session counts as unusable.
 */
package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.core.Disposable;
import app.di.AppComponent;
import app.payment2.Deployment;
import failure.FailureException;
import io.renbeza.app.RenbezaApplication;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The registry holds the one SDK session of the process: the application's component opens it
 * once and reuses it, a second open is refused, and Android components find it through their
 * context, a disposed one only when they accept that.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class SessionRegistryTest {

    @After
    public void tearDown() {
        // Closing here keeps later test classes from finding this test's session still current.
        TestSessions.close();
    }

    @Test
    public void theApplicationOpensOneSessionAndEveryoneReusesIt() {
        AppComponent component = TestSessions.freshApp();
        RenbezaApplication app = (RenbezaApplication) RuntimeEnvironment.getApplication();

        ClientSession session = component.getRenbezaComponent();
        // A second call must hand back the same session, not open another.
        assertSame(session, component.getRenbezaComponent());
        assertSame(session, app.getConfigProvider());
        assertSame(session.getConfig(), app.configManager);
        // With both flags false, resolving must return the session the component already opened.
        assertSame(session.session, SessionRegistry.resolveSession(app, Deployment.APP, false, false));
    }

    @Test
    public void aSecondOpenIsRefusedAndKeepsTheFirst() {
        ClientSession first = TestSessions.freshApp().getRenbezaComponent();
        try {
            // Opening while a session is current fails with code 110, and the current session must
            // stay as it was.
            SessionRegistry.INSTANCE.openSession(first.application);
            fail("a second session was opened");
        } catch (FailureException refused) {
            assertEquals(110, refused.getFailure().getCode());
        }
        assertSame(first, SessionRegistry.INSTANCE.getCurrentSession());
    }

    @Test
    public void withoutSessionResolvingFailsUnlessAllowed() {
        TestSessions.close();
        // With the third flag true, a missing session yields null; with it false, the same call
        // throws failure 110.
        assertNull(SessionRegistry.resolveSession(null, Deployment.POS, true, false));
        try {
            SessionRegistry.resolveSession(null, Deployment.POS, false, false);
            fail("no session, yet resolved");
        } catch (FailureException expected) {
            assertEquals(110, expected.getFailure().getCode());
        }
        // After a close the application's component opens a new one.
        ClientSession reopened = TestSessions.freshApp().getRenbezaComponent();
        // After a close, freshApp must install the reopened session as the current one.
        assertSame(reopened, SessionRegistry.INSTANCE.getCurrentSession());
    }

    @Test
    public void aDisposedSessionIsHandedOutOnlyWhenNotChecked() {
        TestSessions.freshApp();
        RenbezaApplication app = (RenbezaApplication) RuntimeEnvironment.getApplication();
        // Before dispose, the checked resolve returns the same session whether or not null is
        // allowed.
        SdkContextImpl session = SessionRegistry.resolveSession(app, Deployment.POS, true, true);
        assertSame(session, SessionRegistry.resolveSession(app, Deployment.POS, false, true));

        // What the new session posted to the main thread (its lifecycle observer) runs first, as on a device.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dispose does not unregister the session, as the unchecked resolve below still
        // returns it.
        session.dispose(Disposable.DisposeMode.DISPOSE, null);

        // After dispose, a checked resolve that allows null gives null, an unchecked one gives the
        // disposed session, and a checked one without null throws 110.
        assertNull(SessionRegistry.resolveSession(app, Deployment.POS, true, true));
        assertSame(session, SessionRegistry.resolveSession(app, Deployment.POS, true, false));
        try {
            SessionRegistry.resolveSession(app, Deployment.POS, false, true);
            fail("a disposed session was handed out");
        } catch (FailureException expected) {
            assertEquals(110, expected.getFailure().getCode());
        }
    }
}
