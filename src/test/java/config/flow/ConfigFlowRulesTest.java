package config.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.context.ClientSession;
import app.context.SdkContextImpl;
import app.context.TestSessions;
import app.error.AppError;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import failure.FailureCategory;
import id.TerminalState;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.sam.Status;
import io.renbeza.ui.ScreenHarness;
import testing.AppUnderTest;
import testing.Backend;
import testing.ConfigScreen;
import testing.EmvKernel;
import testing.FakeAndroidKeyStore;
import testing.SamDevice;
import transaction2.Transaction2;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The config flow's failures on the way to the store link, as the config screen runs it on a
 * logged-in terminal that needs its configuration (the link that succeeds: LoginJobTest): the
 * backend refuses the link, or wants the store's PIN, or the device cannot attest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class})
public class ConfigFlowRulesTest {

    private final Map<String, String> routes = ConfigScreen.routes();
    private final Map<String, Integer> codes = new java.util.HashMap<>();
    private SdkContextImpl session;
    private Backend backend;
    private ConfigScreen screen;

    @BeforeClass
    public static void deviceKeystore() {
        FakeAndroidKeyStore.install();
    }

    /** Logged in (the merchant the login loads, with the config privileges), no store linked yet. */
    @Before
    public void loggedIn() throws Exception {
        SamDevice.ANSWERS.clear();
        ConfigScreen.supportedPhone();
        TestSessions.freshApp();
        ClientSession client = AppUnderTest.session();
        session = client.session;
        routes.put("GET device-properties", "{\"properties\":[]}");
        routes.put("GET merchant", "{\"name\":\"Shop\",\"defaultStoreId\":1,\"localPrivileges\":[\"CONFIG\",\"CONFIG_ADMIN\"],\"remotePrivileges\":[]}");
        backend = Backend.answer(session, request -> {
            Object[] key = SamDevice.keyReply(request);
            if (key != null) {
                return key;
            }
            String route = request.method() + " " + request.url().encodedPath().replace("/api-gateway/", "");
            String body = routes.get(route);
            return new Object[]{body == null ? 404 : codes.getOrDefault(route, 200), body == null ? "{}" : body};
        });
        ScreenHarness.offMain(() -> ConfigStore.sync((ConfigStore) ((RenbezaApplication) org.robolectric.RuntimeEnvironment.getApplication()).configManager, null, Deployment.APP));
        session.getSessionLock().acquire(true, new MerchantAccount("account", "merchant", new int[0], Deployment.APP, null, null));
        assertEquals(TerminalState.CONFIG_REQUIRED, session.getState());
        screen = new ConfigScreen();
    }

    @After
    public void close() {
        screen.close();
        TestSessions.close();
    }

    /** The user picks the merchant's only store; the flow then runs on its own. */
    private void pickTheStore() {
        screen.awaitStoreChoice();
        List<app.payment2.Record> stores = screen.loadStores();
        assertTrue(screen.pick(stores.get(0)));
        screen.awaitEnd();
    }

    private AppError failure() {
        return (AppError) screen.session().getFailure();
    }

    @Test
    public void aLinkTheBackendRefusesFailsTheFlowWithItsCode() {
        routes.put("POST stores/7/link", "{\"errorCode\":4031000,\"errorDomain\":\"CONFIG\",\"message\":\"refused\"}");
        codes.put("POST stores/7/link", 403);
        pickTheStore();
        // ConfigOperations.mapError: a refusal other than the PIN's is config failure 11500 with
        // the backend's code; the terminal still needs its configuration.
        assertEquals(Transaction2.State.FAILED, screen.flow.getSnapshot().state);
        assertEquals(11500, failure().code);
        assertEquals(Integer.valueOf(4031000), failure().detailedCode);
        assertEquals(FailureCategory.BACKEND, failure().category);
        assertEquals(TerminalState.CONFIG_REQUIRED, session.getState());
    }

    @Test
    public void aLinkRefusedForThePinIsAskedForThriceThenFails() {
        routes.put("POST stores/7/link", "{\"errorCode\":1002,\"errorDomain\":\"CONFIG\",\"message\":\"pin\"}");
        codes.put("POST stores/7/link", 400);
        pickTheStore();
        // The store's PIN is asked for (the screen answers the index the user enters) and the link
        // sent again with it; after the third PIN refused, config failure 11310 (6050).
        List<String> links = new java.util.ArrayList<>();
        backend.sent.stream().filter(sent -> sent.startsWith("POST /api-gateway/stores/7/link")).forEach(links::add);
        assertEquals(4, links.size());
        assertTrue(links.toString(), links.get(3).contains("\"pin\":0"));
        assertEquals(Transaction2.State.FAILED, screen.flow.getSnapshot().state);
        assertEquals(11310, failure().code);
        assertEquals(Integer.valueOf(6050), failure().detailedCode);
        assertEquals(FailureCategory.CONFIG, failure().category);
    }

    @Test
    public void aDeviceThatCannotAttestFailsTheFlowBeforeTheLink() {
        SamDevice.ANSWERS.add(Status.KEY_GENERATION_FAILED);
        pickTheStore();
        assertEquals(Transaction2.State.FAILED, screen.flow.getSnapshot().state);
        assertEquals(FailureCategory.ATTESTATION, failure().category);
        assertTrue(backend.sent.toString(), backend.sent.stream().noneMatch(sent -> sent.startsWith("POST /api-gateway/stores/7/link")));
        assertEquals(TerminalState.CONFIG_REQUIRED, session.getState());
    }
}
