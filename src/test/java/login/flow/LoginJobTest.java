package login.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.context.ClientSession;
import app.payment2.Deployment;
import app.payment3.OperatorImpl;
import id.LocalPrivilege;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.login.LoginViewModel;
import payment.flow.Problem;
import payment.flow.Transaction2;
import testing.AppUnderTest;
import testing.Backend;
import testing.ConfigScreen;
import testing.EmvKernel;
import testing.FakeAndroidKeyStore;
import testing.SamDevice;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login as the app runs it: the login screen's view model starts the flow, the flow checks the
 * terminal's activation and asks for credentials, the entered ones are posted through the view
 * model and reach the backend, the device attests (testing.SamDevice) and the login succeeds;
 * then the config screen links the store the user picks and loads the terminal's config, the
 * kernel starts on it (testing.EmvKernel) and the terminal is ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class})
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
    public void credentialsEnteredOnTheLoginScreenLogTheAttestedTerminalIn() throws Exception {
        ConfigScreen.supportedPhone();
        ClientSession session = AppUnderTest.session();
        // The login needs the terminal's CONFIG privilege (Action.LOGIN, ActivationReducer): the
        // terminal is configured, as after the store link.
        session.session.getAppState().store.setMerchant(new OperatorImpl("terminal", java.util.Collections.emptyList(),
                java.util.Collections.singleton(LocalPrivilege.CONFIG), null, null, false, false, true, true, null, null,
                "terminal", java.util.Collections.emptyMap(), 0L, false, false, null, 0x10000), Deployment.APP, System.currentTimeMillis());
        // The backend: the attestation server's key for the device token, then the login, the
        // terminal's identifier for the attested device, its properties and its merchant; then the
        // merchant's stores, the store link and the terminal's config.
        Map<String, String> config = ConfigScreen.routes();
        Backend backend = Backend.answer(session.session, request -> {
            Object[] key = SamDevice.keyReply(request);
            if (key != null) {
                return key;
            }
            String path = request.url().encodedPath();
            if (path.endsWith("/login")) {
                return new Object[]{200, "{}"};
            }
            if (path.endsWith("/identifier")) {
                return new Object[]{200, "{\"requestId\":\"" + request.header("api-request-id") + "\",\"identifierValue\":\"app-1\"}"};
            }
            if (path.endsWith("/device-properties")) {
                return new Object[]{200, "{\"properties\":[]}"};
            }
            String configBody = config.get(request.method() + " " + path.replace("/api-gateway/", ""));
            if (configBody != null) {
                return new Object[]{200, configBody};
            }
            if (path.endsWith("/merchant")) {
                return new Object[]{200, "{\"name\":\"Shop\",\"defaultStoreId\":1,\"localPrivileges\":[\"CONFIG\",\"CONFIG_ADMIN\"],\"remotePrivileges\":[]}"};
            }
            return new Object[]{404, "{}"};
        });
        LoginManager manager = session.getState();
        LoginViewModel model = new LoginViewModel(manager);
        try {
            run(session, manager, model, backend);
        } finally {
            // The session outlives the test (SessionRegistry): the screen lets go of its flow.
            model.onCleared();
        }
    }

    private static void run(ClientSession session, LoginManager manager, LoginViewModel model, Backend backend) throws Exception {
        List<?> flows = manager.getFlows(flow -> true, false);
        assertEquals(1, flows.size());
        LoginFlowImpl flow = (LoginFlowImpl) flows.get(0);
        kotlin.reflect.KClass<?> credentials = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Problem.CharsProblem.class);

        // The flow starts itself: the awaited first Failure (LoginSpec) runs the activation check,
        // which passes on this phone, and the flow asks for credentials.
        assertTrue("flow never left CREATED: " + flow.machine.getSnapshot(),
                await(() -> flow.getSnapshot().stateType != Transaction2.TransactionState2.CREATED));
        assertTrue("credentials never asked for: " + flow.machine.getSnapshot(),
                await(() -> ((LoginFlow) flow.machine.getSnapshot()).isAwaiting(credentials)));
        assertEquals(Transaction2.TransactionState2.PROCESSING_APP_LOCAL, flow.getSnapshot().stateType);

        // The user enters the credentials: the backend takes them, the device attests (its token
        // goes with the identifier request), the terminal's merchant is loaded, the login ends.
        model.getActions().post(new Problem.CharsProblem("merchant".toCharArray(), "secret".toCharArray(), null, null));
        assertTrue("login never ended: " + flow.machine.getSnapshot(),
                await(() -> flow.getSnapshot().stateType.getFinal()));
        assertEquals(Transaction2.TransactionState2.SUCCEEDED, flow.getSnapshot().stateType);
        assertEquals("POST /api-gateway/login {\"user\":\"merchant\",\"password\":\"secret\"}", backend.sent.get(0));
        assertTrue(backend.sent.toString(), backend.sent.stream().anyMatch(sent -> sent.startsWith("POST /api-gateway/identifier {\"token\":\"ey")));
        assertTrue(backend.sent.toString(), backend.sent.stream().anyMatch(sent -> sent.startsWith("GET /api-gateway/merchant")));
        // Logged in, the terminal goes on to its configuration (the store link, config flow).
        assertEquals(id.TerminalState.CONFIG_REQUIRED, session.session.getState());

        // The config screen (store link) starts its flow: the logged-in user holds CONFIG_ADMIN
        // and the terminal needs its configuration, so the flow passes its activation check.
        ConfigScreen screen = new ConfigScreen();
        try {
            // While it runs the terminal counts it (CONFIGURING); it reads the merchant's stores
            // and the ones linked to this terminal, then waits for the user to pick a store.
            screen.awaitStoreChoice();
            assertEquals(null, screen.session().error);
            assertEquals(id.TerminalState.CONFIGURING, session.session.getState());
            assertTrue(backend.sent.toString(), backend.sent.contains("GET /api-gateway/stores/linked "));

            // The list shows the merchant's store and the user picks it: the device attests, the
            // store is linked with the attestation, the terminal's config is loaded and applied,
            // the kernel starts on it and the flow succeeds.
            List<app.payment2.Record> stores = screen.loadStores();
            assertEquals("Shop 7", stores.get(0).getName());
            assertTrue(screen.pick(stores.get(0)));
            screen.awaitEnd();
            assertEquals(transaction2.Transaction2.State.SUCCEEDED, screen.flow.getSnapshot().state);
            assertTrue(backend.sent.toString(), backend.sent.stream().anyMatch(sent -> sent.startsWith("POST /api-gateway/stores/7/link {\"attestationSession\":\"ey")));
            assertTrue(backend.sent.toString(), backend.sent.contains("GET /api-gateway/terminal-config/tc-7 "));

            // The terminal is ready, and the intro goes on to the main screen.
            assertEquals(id.TerminalState.READY, session.session.getState());
            io.renbeza.ui.intro.IntroActivity intro = org.robolectric.Robolectric.buildActivity(io.renbeza.ui.intro.IntroActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity",
                    shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        } finally {
            screen.close();
        }
    }
}
