package app.logging2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import java.io.File;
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
    public void tearDown() {
        ScreenHarness.close();
    }

    @Test
    public void theLogsOfALinkedTerminalReachTheBackendFromWork600() throws Exception {
        io.renbeza.PushJobTest.phoneOnline(true);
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
}
