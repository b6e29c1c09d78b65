package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.context.ClientInfo;
import app.context.ClientSession;
import io.renbeza.app.RenbezaApplication;

import java.lang.reflect.Field;

import kotlin.LazyKt;

import org.robolectric.RuntimeEnvironment;

/**
 * The app as Robolectric started it (RenbezaApplication, with @Config(application = ...)): its
 * session, on a device that installed it from the store. The session's own SAM session stands:
 * its native library is a device's, so its token requests end in the client's INIT_ERROR.
 */
public final class AppUnderTest {
    private AppUnderTest() {
    }

    public static ClientSession session() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        ClientSession session = (ClientSession) ((RenbezaApplication) app).component;
        // AndroidCodeName reads every public field of Build.VERSION_CODES as an int; Robolectric's
        // instrumentation adds an Object field there (__robo_data__), which a device has not. The
        // name is taken as a device reports it.
        try {
            Field name = ClientInfo.class.getField("androidVersionName");
            name.setAccessible(true);
            name.set(session.session.clientInfo, LazyKt.lazyOf("VANILLA_ICE_CREAM"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return session;
    }
}
