package login.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.context.ClientSession;
import io.renbeza.app.R;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.intro.IntroActivity;
import testing.AppUnderTest;
import testing.Backend;
import testing.ConfigScreen;
import testing.EmvKernel;
import testing.FakeAndroidKeyStore;
import testing.SamDevice;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The login from a fresh install as a user goes: the launcher opens the intro, its onboarding
 * leads to the login screen, where the user types a wrong password (the backend refuses it and the
 * form asks again, telling why) and then the right one; the device attests (testing.SamDevice) and
 * the login succeeds. The intro shows its instructions, whose button opens the config screen, where
 * the user searches the stores and links one (testing.ConfigScreen, at its view model); the kernel starts on the terminal's
 * config (testing.EmvKernel), the terminal is ready and the main screen shows the merchant; its
 * Settings -> Info shows the linked terminal config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class})
public class LoginJobTest {

    @BeforeClass
    public static void deviceKeystore() {
        FakeAndroidKeyStore.install();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user types into the field of the screen as it shows now. */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The user types user name and password and submits with the keyboard's done key. */
    private static void logIn(Activity screen, String user, String password) {
        type(screen, R.id.username, user);
        type(screen, R.id.password, password);
        ((EditText) screen.findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    public static String text(Activity screen, int view) {
        return String.valueOf(((TextView) screen.findViewById(view)).getText());
    }

    private static String text(android.view.View screen, int view) {
        return String.valueOf(((TextView) screen.findViewById(view)).getText());
    }

    @Test
    public void aFreshInstallLogsInOnTheSecondAttemptIsLinkedAndShowsTheMerchantAndConfig() throws Exception {
        ConfigScreen.supportedPhone();
        ClientSession session = AppUnderTest.session();
        Backend backend = backend(session);
        Activity mainScreen = logInAndLink(session, backend, "Tulpe-24", "Tulpe-42");
        assertEquals("POST /api-gateway/login {\"user\":\"anna.berg\",\"password\":\"Tulpe-24\"}", backend.sent.get(0));
        assertEquals("Bakery North", text(mainScreen, R.id.merchant_name));

        // Settings -> Info: the terminal config id is the linked config's, on the screen and in its shared text.
        ((com.google.android.material.navigation.NavigationView) mainScreen.findViewById(R.id.navigation)).getMenu()
                .performIdentifierAction(R.id.navigation_settings, 0);
        idle();
        mainScreen.findViewById(R.id.info_text_view).performClick();
        idle();
        assertEquals("tc-7", text(mainScreen, R.id.terminal_config_id));
        shadowOf(mainScreen).clickMenuItem(R.id.share);
        Intent shared = shadowOf(mainScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String info = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(info, info.endsWith("; terminalConfigId: tc-7"));
    }

    /**
     * The backend: the attestation server's key for the device token; the login of anna.berg
     * (other credentials refused), the terminal's identifier for the attested device, its
     * properties and its merchant (taking the Mastercard debit cards the payment jobs tap); then
     * the merchant's stores, the store link and the config.
     */
    public static Backend backend(ClientSession session) throws Exception {
        Map<String, String> config = ConfigScreen.routes();
        config.put("GET stores", "[{\"id\":7,\"onlineMerchantId\":\"M7\",\"name\":\"Shop 7\",\"address1\":\"Main St 1\",\"zip\":\"10115\",\"city\":\"Berlin\",\"countryCode\":\"DE\"},"
                + "{\"id\":8,\"onlineMerchantId\":\"M8\",\"name\":\"Kiosk South Hafen\",\"address1\":\"Kai 2\",\"zip\":\"20457\",\"city\":\"Hamburg\",\"countryCode\":\"DE\"}]");
        return Backend.answer(session.session, request -> {
            Object[] key = SamDevice.keyReply(request);
            if (key != null) {
                return key;
            }
            String path = request.url().encodedPath();
            String call = request.method() + " " + path.replace("/api-gateway/", "");
            if (call.equals("POST login")) {
                String sent = bodyOf(request);
                return sent.equals("{\"user\":\"anna.berg\",\"password\":\"Tulpe-42\"}") ? new Object[]{200, "{}"}
                        : new Object[]{400, "{\"errorCode\":402011}"};
            }
            if (path.endsWith("/identifier")) {
                return new Object[]{200, "{\"requestId\":\"" + request.header("api-request-id") + "\",\"identifierValue\":\"app-1\"}"};
            }
            if (path.endsWith("/device-properties")) {
                return new Object[]{200, "{\"properties\":[]}"};
            }
            if (call.equals("GET merchant")) {
                return new Object[]{200, "{\"name\":\"Bakery North\",\"defaultStoreId\":7,\"prioritizedAids\":[{\"aid\":\"A0000000041010\",\"name\":\"Debit Mastercard\",\"scheme\":\"MASTERCARD\"}],\"localPrivileges\":[\"CONFIG\",\"CONFIG_ADMIN\",\"PURCHASE\"],\"remotePrivileges\":[]}"};
            }
            String body = config.get(call);
            return body != null ? new Object[]{200, body} : new Object[]{404, "{}"};
        });
    }

    /**
     * A fresh install from the launcher, as the user goes: the intro's onboarding leads to the
     * login screen, where anna.berg types each password in turn (the backend refuses all but the
     * last and the form asks again, telling why); the device attests and the login succeeds. The
     * intro shows its instructions, whose button opens the config screen, where the user searches
     * the stores and links one (testing.ConfigScreen, at its view model); the kernel starts on the terminal's config
     * (testing.EmvKernel), the terminal is ready and the intro opens the main screen, returned.
     */
    public static Activity logInAndLink(ClientSession session, Backend backend, String... passwords) throws Exception {
        // The launcher opens the intro, which on a fresh install shows onboarding; its two pages
        // lead to the login screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        idle();
        for (int page = 0; page < 2; page++) {
            intro.findViewById(R.id.button).performClick();
            idle();
        }
        ShadowActivity.IntentForResult login = shadowOf(intro).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(Class.forName(login.intent.getComponent().getClassName()).asSubclass(Activity.class), login.intent).setup().get();

        // The form asks for the credentials: each mistyped password the backend refuses and the
        // form asks again.
        ScreenHarness.await(() -> screen.findViewById(R.id.password) != null, () -> backend.sent);
        kotlin.reflect.KClass<?> credentials = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(payment.flow.Problem.CharsProblem.class);
        for (int attempt = 1; attempt < passwords.length; attempt++) {
            logIn(screen, "anna.berg", passwords[attempt - 1]);
            long refused = attempt;
            ScreenHarness.await(() -> logins(backend) == refused && login(session).isAwaiting(credentials) && screen.findViewById(R.id.password) != null,
                    () -> login(session) + " " + backend.sent);
            // The form tells why: the flow's prompt after the refusal.
            ScreenHarness.await(() -> ((EditText) screen.findViewById(R.id.password)).getError() != null, () -> login(session));
            assertEquals("Wrong user name or password.", String.valueOf(((EditText) screen.findViewById(R.id.password)).getError()));
        }

        // The right password: the backend takes it, the device attests (its token goes with the
        // identifier request), the merchant is loaded and the login screen answers the intro.
        logIn(screen, "anna.berg", passwords[passwords.length - 1]);
        ScreenHarness.await(screen::isFinishing, () -> login(session) + ": " + login(session).getFailure2() + " " + backend.sent);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Its result screen says so, with no further message.
        assertEquals("Success", text(screen, R.id.status_title));
        assertEquals("", text(screen, R.id.status_message));
        assertEquals(passwords.length, logins(backend));
        assertTrue(backend.sent.toString(), backend.sent.stream().anyMatch(sent -> sent.startsWith("POST /api-gateway/identifier {\"token\":\"ey")));
        assertTrue(backend.sent.toString(), backend.sent.stream().anyMatch(sent -> sent.startsWith("GET /api-gateway/merchant")));
        assertEquals(id.TerminalState.CONFIG_REQUIRED, session.session.getState());

        // Logged in, the intro tells what to do next; its button opens the config screen.
        shadowOf(intro).receiveResult(login.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        idle();
        assertEquals("Link this terminal to a store", text(intro, R.id.headline));
        assertEquals("Choose a store", text(intro, R.id.button));
        intro.findViewById(R.id.button).performClick();
        idle();
        ShadowActivity.IntentForResult link = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals("io.renbeza.ui.config.ConfigActivity$Companion$MobileConfigActivity", link.intent.getComponent().getClassName());

        // The config screen lists the merchant's stores; the user searches "hafen", its city and
        // its store id (as its row shows them): the store that matches shows under its own name.
        org.robolectric.android.controller.ActivityController<? extends Activity> configController =
                Robolectric.buildActivity(Class.forName(link.intent.getComponent().getClassName()).asSubclass(Activity.class), link.intent).setup();
        Activity configScreen = configController.get();
        // The store list shows once the config flow asks for the store.
        ScreenHarness.await(() -> configScreen.findViewById(R.id.recycler_view) != null
                && ((androidx.recyclerview.widget.RecyclerView) configScreen.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2, () -> backend.sent);
        androidx.recyclerview.widget.RecyclerView rows = configScreen.findViewById(R.id.recycler_view);
        for (String query : new String[]{"hafen", "Hamburg", "M8"}) {
            type(configScreen, R.id.search_edit_text, query);
            ScreenHarness.await(() -> rows.getAdapter().getItemCount() == 1, () -> query + ": " + rows.getAdapter().getItemCount());
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            assertEquals("Kiosk South Hafen", text(rows.getChildAt(0), R.id.store_name));
            type(configScreen, R.id.search_edit_text, "");
            ScreenHarness.await(() -> rows.getAdapter().getItemCount() == 2, () -> rows.getAdapter().getItemCount());
        }
        // The test goes on at the screen's view model (testing.ConfigScreen): this one closes.
        configController.pause().stop().destroy();

        // The config screen reads the merchant's stores and the user picks one: the store is
        // linked with the device's attestation, the terminal's config loaded, the kernel started.
        ConfigScreen store = new ConfigScreen();
        try {
            store.awaitStoreChoice();
            List<app.payment2.Record> stores = store.loadStores();
            assertEquals("Shop 7", stores.get(1).getName());
            assertTrue(store.pick(stores.get(1)));
            store.awaitEnd();
            assertEquals(transaction2.Transaction2.State.SUCCEEDED, store.flow.getSnapshot().state);
            assertTrue(backend.sent.toString(), backend.sent.stream().anyMatch(sent -> sent.startsWith("POST /api-gateway/stores/7/link {\"attestationSession\":\"ey")));
            assertTrue(backend.sent.toString(), backend.sent.contains("GET /api-gateway/terminal-config/tc-7 "));
        } finally {
            store.close();
        }
        assertEquals(id.TerminalState.READY, session.session.getState());

        // The terminal is ready: the intro opens the main screen, whose toolbar shows the merchant.
        shadowOf(intro).receiveResult(link.intent, Activity.RESULT_OK, null);
        idle();
        Intent main = shadowOf(intro).getNextStartedActivity();
        assertEquals("io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity", main.getComponent().getClassName());
        Activity mainScreen = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
        idle();
        return mainScreen;
    }

    /** The login flow's current model (the flow the login screen runs). */
    private static LoginFlow login(ClientSession session) {
        return (LoginFlow) ((LoginFlowImpl) session.getState().getFlows(flow -> true, false).get(0)).machine.getSnapshot();
    }

    private static String bodyOf(okhttp3.Request request) {
        okio.Buffer body = new okio.Buffer();
        try {
            request.body().writeTo(body);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return body.readUtf8();
    }

    private static long logins(Backend backend) {
        return backend.sent.stream().filter(sent -> sent.startsWith("POST /api-gateway/login ")).count();
    }
}
