package app.context;

import app.core.Disposable;
import app.di.AppComponent;
import io.renbeza.app.RenbezaApplication;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK session is process-wide (SessionRegistry.currentSession) while Robolectric gives each
 * test a new application: each test drops what an earlier one left open and injects its own
 * application again, the way its onCreate does, so the application, its component and the
 * session belong together.
 */
public final class TestSessions {

    public static AppComponent freshApp() {
        close();
        RenbezaApplication app = (RenbezaApplication) RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) app.generatedComponent();
        component.injectRenbezaApplication(app);
        return component;
    }

    public static void close() {
        ClientSession open = SessionRegistry.currentSession;
        SessionRegistry.currentSession = null;
        if (open != null) {
            // What the session posted to the main thread (its lifecycle observer) runs before it is
            // disposed and what the dispose posts runs after, as on a device, long before the next.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            open.session.dispose(Disposable.DisposeMode.DISPOSE, null);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
