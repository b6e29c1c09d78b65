package app.logging2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.startup.AppInitializer;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.WorkManagerImpl;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import okhttp3.Request;
import okio.Buffer;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import testing.ConfigScreen;
import testing.ContactlessCard;
import testing.EmvKernel;
import testing.SamDevice;
import transaction.CardPaymentJobTest;

/**
 * The app's own logs reach the backend: on a phone online, a terminal logged in and linked to a
 * store (CardPaymentJobTest.loggedInAndLinked) logs through the session's log hub into its trace
 * file; the user links the store again on the config screen (testing.ConfigScreen), whose end
 * flushes the logs and queues their upload (work 600 for the trace, event and lib logs), which
 * WorkManager runs: the trace file's lines reach POST logs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class, ContactlessCard.class})
public class LogUploadJobTest {

    @BeforeClass
    public static void deviceKeystore() {
        CardPaymentJobTest.deviceKeystore();
    }

    @AfterClass
    public static void plainContexts() {
        CardPaymentJobTest.plainContexts();
    }

    @After
    public void tearDown() throws Exception {
        ScreenHarness.close();
        endWorkManager();
    }

    @Test
    public void theLogsOfALinkedTerminalReachTheBackendFromWork600() throws Exception {
        phoneOnline();
        newWorkManager();
        ScreenHarness screen = CardPaymentJobTest.loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\","
                + "\"localPrivileges\":[\"CONFIG\",\"CHANGE_STORE\",\"PURCHASE\"]}");
        screen.backend.on("GET device-properties", "{\"properties\":[]}");
        for (Map.Entry<String, String> route : ConfigScreen.routes().entrySet()) {
            screen.backend.on(route.getKey(), route.getValue());
        }
        screen.backend.on("POST logs", "{}");
        // The session has logged since it started: its trace file holds the lines.
        File trace = new File(new File(RuntimeEnvironment.getApplication().getNoBackupFilesDir(), "trace"),
                app.log2.FileLogWriter.logFilePathFor(RuntimeEnvironment.getApplication(), "trace"));
        ScreenHarness.await(() -> trace.length() > 0);
        String first = Files.readAllLines(trace.toPath()).get(0);

        // The user links store 7 on the config screen; the link ends and its logs are uploaded.
        ConfigScreen store = new ConfigScreen();
        try {
            store.awaitStoreChoice();
            List<app.payment2.Record> stores = store.loadStores();
            assertTrue(store.pick(stores.get(0)));
            store.awaitEnd();
        } finally {
            store.close();
        }
        ScreenHarness.await(() -> screen.backend.calls("/logs").stream().anyMatch(sent -> body(sent).contains(quoted(first))),
                () -> screen.backend.calls("/logs"));
        assertEquals(transaction2.Transaction2.State.SUCCEEDED, store.flow.getSnapshot().state);
    }

    private static String body(Request request) {
        try {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A log line as the upload's JSON list carries it. */
    private static String quoted(String line) {
        return "\"" + line.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The phone's Wi-Fi reaches the internet (WorkManager runs the app's network work only then). */
    private static void phoneOnline() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
    }

    /**
     * WorkManager is the process's, and Robolectric keeps it (and androidx.startup's record of
     * having started it) across tests, bound to an earlier test's application: this test's
     * process starts its own, as the manifest's startup provider does.
     */
    private static void newWorkManager() throws Exception {
        Map<Object, Object> started = endWorkManager();
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        started.put(WorkManagerInitializer.class, WorkManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /** The process's WorkManager ends with its queue; androidx.startup's record of what it started. */
    @SuppressWarnings("unchecked")
    private static Map<Object, Object> endWorkManager() throws Exception {
        WorkManagerImpl earlier = WorkManagerImpl.getInstance();
        if (earlier != null) {
            earlier.cancelAllWork().getResult().get();
            earlier.pruneWork().getResult().get();
        }
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field initialized = AppInitializer.class.getDeclaredField("mInitialized");
        initialized.setAccessible(true);
        Map<Object, Object> started = (Map<Object, Object>) initialized.get(AppInitializer.getInstance(RuntimeEnvironment.getApplication()));
        started.remove(WorkManagerInitializer.class);
        return started;
    }
}
