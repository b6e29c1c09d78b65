/*
 * Feeds four broadcasts straight into PinManager's receiver and records, in order, which
 * ActivityListener handler each one reaches. Calling onReceive directly means no broadcast
 * registration or delivery is involved. Each recorded entry pairs the handler's tag with the extra
 * it read, so one list shows both routing and order.
 */
package activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import io.renbeza.pin.PinManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PIN pad's broadcasts reach the paying side's handlers through PinManager's receiver: the
 * pad starting pauses, its end resumes, its result is the activity result; other actions are
 * dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class PinBroadcastRoutingTest {

    @Test
    public void pinBroadcastsGoToPauseResumeAndResultHandlers() {
        // The list is shared by all three handlers, so its order is the order in which the
        // receiver dispatched.
        List<String> calls = new ArrayList<>();
        ActivityListener listener = new ActivityListener() {
            @Override
            public void handleResumeIntent(Intent intent) {
                calls.add("resume:" + intent.getIntExtra("id", 0));
            }

            @Override
            public void handlePauseIntent(Intent intent) {
                calls.add("pause:" + intent.getIntExtra("id", 0));
            }

            @Override
            public void handleActivityResult(Intent intent) {
                // The -1 default means a result intent missing the extra would record result:-1
                // rather than the cancelled value.
                calls.add("result:" + intent.getIntExtra("ACTIVITY_RESULT", -1));
            }
        };
        PinManager manager = new PinManager(listener);

        manager.receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("renbeza.intent.action.pin_started").putExtra("id", 1));
        manager.receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("renbeza.intent.action.pin_ended").putExtra("id", 2));
        manager.receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent("renbeza.intent.action.pin_result").putExtra("ACTIVITY_RESULT", ActivityResult.ACTIVITY_RESULT_CANCELLED.getValue()));
        // An unknown action: the final assertion expects it to reach no handler, so the list stays
        // at three entries.
        manager.receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("renbeza.intent.action.other"));

        // pin_started must map to pause and pin_ended to resume, in that order.
        assertEquals(List.of("pause:1", "resume:2", "result:" + ActivityResult.ACTIVITY_RESULT_CANCELLED.getValue()), calls);
    }
}
