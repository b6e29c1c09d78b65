package login.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.context.ClientSession;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.login.LoginViewModel;
import payment.flow.Problem;
import payment.flow.Transaction2;
import testing.AppUnderTest;
import testing.Backend;
import testing.FakeAndroidKeyStore;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login as the app runs it: the login screen's view model starts the flow, the flow asks for
 * credentials, the entered ones are posted through the view model and reach the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class LoginJobTest {

    @BeforeClass
    public static void deviceKeystore() {
        FakeAndroidKeyStore.install();
    }

    /** Lets the main looper and the flow's background steps run until the condition holds (10 s at most). */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void credentialsPostedThroughTheViewModelReachTheBackendAndMoveTheFlow() throws Exception {
        ClientSession session = AppUnderTest.session();
        Backend backend = Backend.answer(session.session, request -> new Object[]{400, "{\"errorCode\":402011}"});
        LoginManager manager = session.getState();
        LoginViewModel model = new LoginViewModel(manager);
        List<?> flows = manager.getFlows(flow -> true, false);
        assertEquals(1, flows.size());
        LoginFlowImpl flow = (LoginFlowImpl) flows.get(0);
        LoginFlow state0 = (LoginFlow) flow.machine.getSnapshot();

        // The flow starts itself (the awaited first Failure) and asks for credentials.
        assertTrue("flow never asked for credentials: " + flow.machine.getSnapshot(),
                await(() -> ((LoginFlow) flow.machine.getSnapshot()).isAwaiting(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Problem.CharsProblem.class))));
        assertNotEquals(Transaction2.TransactionState2.CREATED, flow.getSnapshot().stateType);

        assertTrue(model.getActions().post(new Problem.CharsProblem("merchant".toCharArray(), "secret".toCharArray(), null, null)));

        assertTrue("no request reached the backend: " + flow.machine.getSnapshot(), await(() -> !backend.sent.isEmpty()));
        assertTrue(backend.sent.get(0), backend.sent.get(0).matches("POST /\\S*login \\{\"user\":\"merchant\",\"password\":\"secret\"}"));
        // Wrong credentials: the flow asks again, with one attempt counted.
        assertTrue("flow did not ask again: " + flow.machine.getSnapshot(),
                await(() -> ((LoginFlow) flow.machine.getSnapshot()).getStep() != state0.getStep()
                        && flow.getSnapshot().attempts.get() >= 1
                        && ((LoginFlow) flow.machine.getSnapshot()).isAwaiting(
                                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Problem.CharsProblem.class))));
    }
}
