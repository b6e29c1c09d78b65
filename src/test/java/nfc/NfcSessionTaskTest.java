/*
 * Tests NfcSessionTask under Robolectric, recording each StateListener callback as a string in the
 * events list, in call order. setUp turns NFC on for the app and builds a real activity. Each test
 * then sets that activity's default adapter on or off through its shadow. The tests run execute
 * once for the init step, enqueue command 2 and execute again, then compare the recorded events.
 */
package nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * The NFC session of a card read: its first step checks the adapter, the next turns reader mode on
 * in the paying activity, and a discovered tag that can't speak ISO-DEP is turned away.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcSessionTaskTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private NfcAdapter adapter;

    @Before
    public void setUp() {
        testing.AppUnderTest.nfcOn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = NfcAdapter.getDefaultAdapter(activity);
    }

    private NfcSessionTask task() {
        StateListener listener = new StateListener() {
            @Override public void onSessionInterrupted(int session) { events.add("interrupted"); }
            @Override public void onReaderModeChanged() { events.add("reader"); }
            @Override public void onTagDisconnected() { events.add("disconnected"); }
            @Override public void onInitResult(int session, NfcError result) { events.add("init " + result); }
            @Override public void onError(int session, NfcError error) { events.add("error " + session + " " + error); }
        };
        // Session id 7 appears in every error event. Log messages are ignored.
        return new NfcSessionTask(listener, activity, (tag, level, message) -> { }, 7);
    }

    @Test
    public void aReadStartsReaderModeAndTurnsAwayATagWithoutIsoDep() {
        shadowOf(adapter).setEnabled(true);
        NfcSessionTask task = task();
        // The first execute reports the init result. The second runs the enqueued command 2, which
        // here turns reader mode on and reports it.
        task.execute();
        task.enqueueCommand(2, null);
        task.execute();
        assertEquals(List.of("init NONE", "reader"), events);
        assertTrue(shadowOf(adapter).isInReaderMode());

        // Robolectric's mock tag has no ISO-DEP technology, so the task reports a wrong tag type
        // for session 7.
        shadowOf(adapter).dispatchTagDiscovered(ShadowNfcAdapter.createMockTag());
        assertEquals("error 7 NFC_WRONG_TAG_TYPE", events.get(2));
    }

    @Test
    public void withNfcSwitchedOffTheReadCannotStart() {
        shadowOf(adapter).setEnabled(false);
        NfcSessionTask task = task();
        task.execute();
        task.enqueueCommand(2, null);
        task.execute();
        // With the adapter off, init reports NFC_NOT_ENABLED. The enqueued command then fails, and
        // endsWith skips the "error 7" prefix of its event.
        assertEquals("init NFC_NOT_ENABLED", events.get(0));
        assertTrue(events.get(1), events.get(1).endsWith("NFC_ENABLE_FAILED"));
    }
}
