/*
 * Checks that PaymentHandler.dispatchRequest answers three requests from one POS connection
 * through the callback rather than through its return value. The test turns the app switch off,
 * then on. It sends a refusal for code1010, then a refusal for code1200, then passes a given
 * failure back unchanged for code1000. The calls share one handler, one client and one answers
 * list. Their order matters because each assertion reads the answer at a fixed index.
 */
package config.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import app.config.PriorityTwentyCodes.PriorityTwentyCodesValues;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.context.SdkContextImpl;
import app.error.AppError;
import app.payment.Dispatcher;
import app.payment.SessionInfoFactory;
import failure.FailureCategory;
import io.renbeza.app.RenbezaApplication;
import testing.AppUnderTest;
import testing.FakeAndroidKeyStore;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A POS app's login and setup requests (the bound service's dispatcher hands them to the config
 * flow's PaymentHandler) pass the preflight checks before any flow starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class PaymentHandlerTest {

    /**
     * Runs once before any test, so the fake keystore is already in place when the session is
     * created.
     */
    @BeforeClass
    public static void deviceKeystore() {
        FakeAndroidKeyStore.install();
    }

    private final List<Object> answers = new ArrayList<>();
    /**
     * Keeps only the error argument. The answer for the n-th dispatch is at index n-1 only if each
     * dispatch calls back exactly once.
     */
    private final Function2<Object, Object, Unit> callback = (value, error) -> {
        answers.add(error);
        return Unit.INSTANCE;
    };
    /**
     * Ignores every report, so only the callback is checked.
     */
    private final Function2<IdPair, Object, Unit> reporter = (id, result) -> Unit.INSTANCE;

    /**
     * Fails with a ClassCastException if the answer is not an AppError. A null answer fails with a
     * NullPointerException when the code is read.
     */
    private static void assertRefused(Object answer, int reason) {
        AppError error = (AppError) answer;
        assertEquals(110, error.code);
        // Boxing the reason makes the comparison between objects, so a missing detailed code fails
        // the assertion.
        assertEquals(Integer.valueOf(reason), error.detailedCode);
        assertSame(FailureCategory.APP, error.category);
    }

    @Test
    public void posLoginIsRefused591WhileTheAppSwitchIsOffAndSetup40BeforeLogin() {
        SdkContextImpl host = AppUnderTest.session().session;
        Dispatcher dispatcher = host.serverHolder.get();
        // The client replies to a Messenger on the main looper. Its session info carries the host
        // callback's id. The other arguments are null.
        Dispatcher.Client2 client = dispatcher.new Client2(null, new Messenger(new Handler(Looper.getMainLooper())), null, null, null,
                new SessionInfoFactory.SessionInfo(null, host.getCallback().getId(), null, null, true), null);
        // IdPair(1, 2) and a random UUID identify this POS app. The same connection is used for
        // all three calls.
        ConnectionId pos = new ConnectionId("pos", new IdPair(1, 2), UUID.randomUUID(), "pos-app", null, null, null, null);
        PaymentHandler handler = new PaymentHandler();

        // The switch is set before the first call, so the 591 refusal comes from the switch check.
        host.getSettings().setAppSwitchEnabled(false);
        assertNull(handler.dispatchRequest(client, host, reporter, PriorityTwentyCodesValues.code1010, pos, null, null, callback));
        assertRefused(answers.get(0), 591);

        // With the switch on, the 40 refusal for the next code must come from a different check.
        host.getSettings().setAppSwitchEnabled(true);
        assertNull(handler.dispatchRequest(client, host, reporter, PriorityTwentyCodesValues.code1200, pos, null, null, callback));
        assertRefused(answers.get(1), 40);

        IllegalStateException failed = new IllegalStateException("pos app failed");
        // assertSame at the next line shows that the sixth argument reaches the callback as the
        // same object, not wrapped or copied.
        assertNull(handler.dispatchRequest(client, host, reporter, PriorityTwentyCodesValues.code1000, pos, failed, null, callback));
        assertSame(failed, answers.get(2));
    }
}
