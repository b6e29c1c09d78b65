package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.context.ClientInfo;
import app.context.ClientSession;
import io.renbeza.app.RenbezaApplication;

import java.lang.reflect.Field;

import kotlin.LazyKt;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as Robolectric started it (RenbezaApplication, with @Config(application = ...)): its
 * session, on a device that installed it from the store. The session's own SAM session stands:
 * its native library is a device's, so its token requests end in the client's INIT_ERROR.
 */
public final class AppUnderTest {
    private AppUnderTest() {
    }

    /**
     * The app's process starts: androidx.startup's provider runs the initializers the manifest
     * names. Robolectric gives each test a new application in one JVM, while androidx.startup
     * initialises once per JVM: the process lifecycle would stay bound to the first test's
     * application, its state whatever that test left. Here it starts again for this test's
     * application, with no activity started yet, as in a new process; so does WorkManager (its
     * default configuration, as the provider's initializer makes it): the app's work runs on this
     * application's database, network and executors.
     */
    public static void processStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class);
        try {
            Field context = AppInitializer.class.getDeclaredField("mContext");
            context.setAccessible(true);
            AppInitializer initializer = AppInitializer.getInstance(app);
            if (context.get(initializer) == app) {
                return;
            }
            context.set(initializer, app);
            // Compose's main-thread dispatcher is one per process, and a new process's has nothing
            // scheduled. Robolectric drops the main looper's messages after each test, which would
            // leave it waiting for a dispatch an earlier test scheduled (its screens never draw).
            Object ui = androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain().get(kotlin.coroutines.ContinuationInterceptor.Key);
            for (String name : new String[]{"toRunTrampolined", "toRunOnFrame", "spareToRunOnFrame", "scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                Field field = ui.getClass().getDeclaredField(name);
                field.setAccessible(true);
                if (field.getType() == boolean.class) {
                    field.setBoolean(ui, false);
                } else {
                    ((java.util.Collection<?>) field.get(ui)).clear();
                }
            }
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            for (String[] value : new String[][]{{"startedCounter", "0"}, {"resumedCounter", "0"}, {"pauseSent", "true"}, {"stopSent", "true"}}) {
                Field field = ProcessLifecycleOwner.class.getDeclaredField(value[0]);
                field.setAccessible(true);
                field.set(owner, field.getType() == int.class ? (Object) Integer.valueOf(value[1]) : (Object) Boolean.valueOf(value[1]));
            }
            owner.attach$lifecycle_process_release(app);
            WorkManagerImpl previous = WorkManagerImpl.getInstance();
            WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, new Configuration.Builder().build()));
            if (previous != null) {
                WorkManagerImplExtKt.close(previous);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /**
     * The phone has NFC, its adapter on. Robolectric starts the app before a test can say so, and
     * the app looks for NFC as it starts (its log files record the device state): the app's
     * context gets the NFC service of a phone that has it.
     */
    public static android.nfc.NfcAdapter nfcOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
        try {
            ((org.robolectric.shadows.ShadowContextImpl) org.robolectric.shadow.api.Shadow.extract(app.getBaseContext())).setSystemService(
                    android.content.Context.NFC_SERVICE, android.nfc.NfcManager.class.getDeclaredConstructor(android.content.Context.class).newInstance(app));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        android.nfc.NfcAdapter adapter = android.nfc.NfcAdapter.getDefaultAdapter(app);
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }
}
