package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import app.bravilin.ManagedEntity;
import app.callback.PaymentState;
import app.capability.Check;
import app.context.SdkContextImpl;
import app.device.check.FilteredFeatures;
import app.payment2.Country;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment3.OperatorImpl;
import app.payment3.PrintableLine;
import app.payment3.Revision;
import app.payment3.TerminalInfo;
import config.flow.ConfigStore;
import config.flow.SessionConfigStore;
import id.TerminalState;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.main.MainActivity;
import io.renbeza.ui.main.R;
import io.renbeza.ui.transaction.TransactionActivity;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import di.HexUtil;
import testing.AppUnderTest;
import testing.Backend;
import testing.ContactlessCard;
import testing.EmvKernel;
import testing.SamDevice;

/**
 * The card payment as the amount screen starts it (PaymentFragment -> TransactionActivity, whose
 * view model opens the payment with the intent's variant), on a phone the app supports, logged in
 * and linked to a store with a terminal (the state the login and config jobs leave), to its
 * result: the screen answers the flow's amount request, the device attests (testing.SamDevice),
 * the backend creates the transaction, the tap screen prompts for the card, the card is read by
 * the kernel (testing.EmvKernel, testing.ContactlessCard) and authorised online (testing.Backend),
 * and the result screen shows the payment SUCCEEDED with the terminal READY again; its receipt
 * button sends the receipt to the e-mail address typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class, ContactlessCard.class})
public class CardPaymentJobTest {

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
        // An activity's context has its display, as on a device (the screen reads its rotation).
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @AfterClass
    public static void plainContexts() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    @After
    public void tearDown() {
        ScreenHarness.close();
    }

    private final Map<String, String> routes = new HashMap<>();
    private ScreenHarness screen;
    private MainActivity main;
    private ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller;
    private Backend backend;
    /** A card tapped first, which the terminal refuses (no application of it is taken). */
    private ContactlessCard.Card refusedFirst;

    @Test
    public void cardTappedForTheAmountTypedIsAuthorisedOnlineAndTheResultShown() throws Exception {
        payToTheResultScreen();
    }

    /** The card payment of 12.05, from the amount screen to its result screen, checked on its way. */
    private void payToTheResultScreen() throws Exception {
        start();
        pay(new int[]{R.id.one, R.id.two, R.id.zero, R.id.five}, 1205, TRANSACTION);
    }

    /**
     * The main screen of the app, logged in and linked; the backend, answering at once: the
     * attestation server's key, no transaction still running.
     */
    private void start() throws Exception {
        screen = loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"PURCHASE\",\"REFUND\"],\"themeId\":600000,"
                + "\"prioritizedAids\":[{\"aid\":\"A0000000041010\",\"name\":\"Debit Mastercard\",\"scheme\":\"MASTERCARD\"}]}");
        routes.put("GET public-keys/" + SamDevice.KID, SamDevice.keyJson());
        routes.put("GET transactions/active", "[]");
        backend = Backend.routes(screen.session, routes);
        main = Robolectric.buildActivity(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The amount typed on the main screen's pad and accepted, paid by card to the result screen. */
    private void pay(int[] keys, int cents, String id) throws Exception {
        SdkContextImpl session = screen.session;
        // The backend creates the payment; its card data authorised and the transaction completed.
        String transaction = "{\"transactionId\":\"" + id + "\",\"transactionDate\":\"" + System.currentTimeMillis() + "\",\"amount\":" + cents + ",\"currency\":\"EUR\",";
        routes.put("POST transactions", transaction + "\"state\":\"CREATED\"}");
        routes.put("PUT transactions/" + id, transaction + "\"state\":\"COMPLETED\",\"approvalCode\":\"123456\",\"applicationId\":\"A0000000041010\"}");
        // The amount typed on the amount screen and accepted; the payment screen it starts comes up.
        View pad = main.findViewById(R.id.nav_host_fragment);
        for (int key : keys) {
            pad.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        pad.findViewById(R.id.accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent payment = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(TransactionActivity.Companion.MobileTransactionActivity.class, payment).create();
        ManagedEntity task = (ManagedEntity) ((TransactionSession) controller.get().getViewModel().transaction).stateHolder;
        ThresholdQuery query860 = null;
        for (Object listener : task.owner.getListeners()) {
            if (listener instanceof ThresholdQuery && Integer.valueOf(860).equals(((ThresholdQuery) listener).errorCode)) {
                query860 = (ThresholdQuery) listener;
            }
        }

        // The flow asks its screen for the amount at once; the screen applies the payment's
        // language first (the app's locales were unset), which recreates it, and answers with the
        // intent's amount once resumed. The flow attests the device, creates the transaction and
        // prompts for the card: the tap screen attaches itself and the card read starts.
        ScreenHarness.await(() -> task.getSnapshot().getState() == PaymentState.Status.PROCESSING_APP_LOCAL, task::toString);
        controller.recreate();
        controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        // The kernel awaits the card (the tap prompt; reader mode may stay on from an earlier read).
        ScreenHarness.await(() -> shadowOf(adapter).isInReaderMode() && ((Transaction2) task.getSnapshot()).nextStep == PaymentState.Snapshot.Progressing.Step.AWAITING, task::toString);
        assertEquals(PaymentState.Status.PROCESSING_KERNEL, task.getSnapshot().getState());

        if (refusedFirst != null) {
            // A card with no application the terminal takes is refused and taken away; the read
            // starts again (RESTARTING) after the flow's retry delay, awaiting the next card.
            ContactlessCard.tap(adapter, refusedFirst);
            ScreenHarness.await(() -> ((Transaction2) task.getSnapshot()).nextStep == PaymentState.Snapshot.Progressing.Step.RESTARTING, task::toString);
            refusedFirst.takeAway();
            Thread.sleep(new TransactionFlow.DefaultTimeouts().retryDelay - 1000);
            ScreenHarness.await(() -> ((Transaction2) task.getSnapshot()).nextStep == PaymentState.Snapshot.Progressing.Step.AWAITING, task::toString);
        }
        // The card is tapped: read by the kernel, authorised online with its data, the payment
        // succeeds on the result screen; the device requirements held through the card read.
        ContactlessCard.Card card = new ContactlessCard.Card("A0000000041010", "DEBIT", "5204730000004312", "281231");
        ContactlessCard.tap(adapter, card);
        ScreenHarness.await(() -> task.getSnapshot().getState().getFinal(), task::toString);
        assertEquals(String.valueOf(((Transaction2) task.getSnapshot()).getFailure()), PaymentState.Status.SUCCEEDED, task.getSnapshot().getState());
        assertEquals(PaymentState.Status.PROCESSING_KERNEL, query860.checkedIn);
        assertEquals(Check.Result.MET, query860.getResult());
        // The card's data and cryptogram went to the backend with the authorisation.
        String authorised = backend.sent.stream().filter(sent -> sent.startsWith("PUT /api-gateway/transactions/" + id)).findFirst().orElse("");
        assertTrue(authorised, authorised.contains("9F2608" + HexUtil.toHex(card.cryptogram())));
        androidx.navigation.NavController screens = androidx.navigation.Navigation.findNavController(controller.get(), R.id.nav_host_fragment);
        ScreenHarness.await(() -> screens.getCurrentDestination().getId() == R.id.result_fragment, screens::getCurrentDestination);
        assertEquals(TerminalState.READY, session.getState());
    }

    @Test
    public void aCardTheTerminalDoesNotTakeIsRefusedAndAnotherCardPays() throws Exception {
        refusedFirst = new ContactlessCard.Card("A0000000031010", "VISA", "4111110000001111", "281231");
        payToTheResultScreen();
    }

    @Test
    public void twoPaymentsInARowEachReachTheirResult() throws Exception {
        // 12.05 paid, its result screen left with its Close button; then 34.50 in the same app.
        payToTheResultScreen();
        TransactionActivity first = controller.get();
        androidx.compose.ui.node.RootForTest root = resultScreen();
        ScreenHarness.await(() -> find(root, "Close") != null, () -> root.getSemanticsOwner().getUnmergedRootSemanticsNode().getChildren());
        tap(root, "Close");
        ScreenHarness.await(first::isFinishing);
        controller.pause().stop().destroy();
        pay(new int[]{R.id.three, R.id.four, R.id.five, R.id.zero}, 3450, SECOND);
        assertTrue(backend.sent.stream().anyMatch(sent -> sent.startsWith("POST /api-gateway/transactions ") && sent.contains("3450")));
    }

    @Test
    public void aTerminalLinkedFromTheLauncherPaysAfterTheAppRestartsWithoutLoggingInAgain() throws Exception {
        // A fresh install: the user logs in and links store 7 from the launcher (LoginJobTest).
        supportedPhone();
        ScreenHarness.start();
        app.context.ClientSession installed = AppUnderTest.session();
        login.flow.LoginJobTest.logInAndLink(installed, login.flow.LoginJobTest.backend(installed), "Tulpe-42");

        // The app's process restarts: a new session of the app on the same storage. The launcher
        // opens the main screen at once, with the merchant and the store linked before.
        screen = ScreenHarness.start();
        AppUnderTest.session();
        routes.put("GET public-keys/" + SamDevice.KID, SamDevice.keyJson());
        routes.put("GET transactions/active", "[]");
        backend = Backend.routes(screen.session, routes);
        assertEquals(TerminalState.READY, screen.session.getState());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        io.renbeza.ui.intro.IntroActivity intro = Robolectric.buildActivity(io.renbeza.ui.intro.IntroActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(intro).getNextStartedActivity();
        assertEquals(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class.getName(), opened.getComponent().getClassName());
        main = Robolectric.buildActivity(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bakery North", login.flow.LoginJobTest.text(main, R.id.merchant_name));
        assertEquals("Shop 7", login.flow.LoginJobTest.text(main, R.id.store_name));

        // A card payment of 12.05 succeeds; nothing asks the backend for a login again.
        pay(new int[]{R.id.one, R.id.two, R.id.zero, R.id.five}, 1205, TRANSACTION);
        assertFalse(backend.sent.toString(), backend.sent.stream().anyMatch(sent -> sent.startsWith("POST /api-gateway/login")));
    }

    @Test
    public void deviceRequirementsHoldWhileThePaymentScreenStartsButNotWithTheAppInTheBackground() {
        ScreenHarness screen = loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"PURCHASE\"]}");
        // The payment's device requirement (860), as the flow builds it (ProviderSupplier).
        ThresholdQuery device = new ThresholdQuery(((app.device.check.FeatureConfig) screen.session.getDevice().getFeatures()).getValue(), 1, 2, 860, 28);
        // No screen of the app has come up since its process started.
        assertFalse(device.isMet());
        // A screen resumed, not yet focused (it is still starting): the requirement holds.
        ActivityController<?> main = Robolectric.buildActivity(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class).setup();
        assertFalse(main.get().hasWindowFocus());
        assertTrue(device.isMet());
        // The app left for the background: it no longer holds.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(device.isMet());
    }

    @Test
    public void theResultScreensReceiptIsEmailedToTheTypedAddress() throws Exception {
        payToTheResultScreen();
        // The backend gives the completed transaction (the receipt is made from it) and takes its receipt request.
        routes.put("GET transactions/" + TRANSACTION, routes.get("PUT transactions/" + TRANSACTION));
        routes.put("POST transactions/" + TRANSACTION + "/receipt", "{}");
        // The result card follows the card scheme's branding (3 s); its receipt button opens the e-mail dialog.
        androidx.compose.ui.node.RootForTest root = resultScreen();
        ScreenHarness.await(() -> find(root, "Receipt") != null, () -> root.getSemanticsOwner().getUnmergedRootSemanticsNode().getChildren());
        assertTrue(find(root, "Success") != null);
        tap(root, "Receipt");
        ScreenHarness.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();

        // An empty address is refused in the dialog; the typed one is sent with the transaction's receipt request.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Enter a valid e-mail address.", String.valueOf(((com.google.android.material.textfield.TextInputLayout) dialog
                .findViewById(io.renbeza.ui.common.R.id.email_input)).getError()));
        ((android.widget.EditText) dialog.findViewById(io.renbeza.ui.common.R.id.email_edit_text)).setText("buyer@example.com");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        String receipt = "POST /api-gateway/transactions/" + TRANSACTION + "/receipt ";
        ScreenHarness.await(() -> backend.sent.stream().anyMatch(sent -> sent.startsWith(receipt)), () -> backend.sent);
        assertEquals(1, backend.sent.stream().filter(sent -> sent.startsWith(receipt)).count());
        assertTrue(backend.sent.stream().filter(sent -> sent.startsWith(receipt)).findFirst().get().contains("buyer@example.com"));
        assertFalse(dialog.isShowing());
    }

    /** The result screen's Compose content. */
    private androidx.compose.ui.node.RootForTest resultScreen() {
        androidx.fragment.app.Fragment result = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return (androidx.compose.ui.node.RootForTest) ((android.view.ViewGroup) result.requireView()).getChildAt(0);
    }

    /** Taps the middle of the shown node with the text. */
    private static void tap(androidx.compose.ui.node.RootForTest root, String text) {
        androidx.compose.ui.geometry.Rect button = find(root, text).getBoundsInRoot();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            ((View) root).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, (button.getLeft() + button.getRight()) / 2,
                    (button.getTop() + button.getBottom()) / 2, 0));
        }
    }

    /** The shown node with the text, laid out as the screen shows it (Robolectric draws no frame that would lay it out). */
    private static androidx.compose.ui.semantics.SemanticsNode find(androidx.compose.ui.node.RootForTest root, String text) {
        root.measureAndLayoutForTest();
        return find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
    }

    private static androidx.compose.ui.semantics.SemanticsNode find(androidx.compose.ui.semantics.SemanticsNode node, String text) {
        java.util.List<androidx.compose.ui.text.AnnotatedString> texts = androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(node.getConfig(),
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText());
        if (texts != null && texts.stream().anyMatch(shown -> shown.getText().equals(text))) return node;
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            androidx.compose.ui.semantics.SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private static final String TRANSACTION = "6f1c2a9e-0000-4000-8000-000000000001";
    private static final String SECOND = "6f1c2a9e-0000-4000-8000-000000000003";

    /** A phone the app supports, its app's process started. */
    private static void supportedPhone() {
        // A phone the app supports: NFC, a touchscreen, a camera, microphone and an OpenGL ES version.
        Application app = RuntimeEnvironment.getApplication();
        for (String feature : new String[]{"android.hardware.nfc", "android.hardware.touchscreen", "android.hardware.camera", "android.hardware.microphone"}) {
            shadowOf(app.getPackageManager()).setSystemFeature(feature, true);
        }
        shadowOf((android.hardware.camera2.CameraManager) app.getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics());
        // Its sounds play (the media player knows the app's raw sounds).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // The permissions the manifest asks for, granted at install; its NFC adapter on, its screen
        // on (a built-in display with secure output); the process started (androidx.startup).
        shadowOf(app).grantPermissions(android.Manifest.permission.NFC, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.HIDE_OVERLAY_WINDOWS);
        AppUnderTest.nfcOn();
        shadowOf(((android.hardware.display.DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(android.view.Display.DEFAULT_DISPLAY))
                .setFlags(android.view.Display.FLAG_SECURE);
        AppUnderTest.processStarted();
    }

    /**
     * A phone the app supports, logged in and linked to a store with a terminal (the state the
     * login and config jobs leave), its merchant the backend's GET merchant answer: the terminal READY.
     */
    public static ScreenHarness loggedInAndLinked(String merchantJson) {
        supportedPhone();
        ScreenHarness screen = ScreenHarness.start();
        AppUnderTest.session();
        SdkContextImpl session = screen.session;

        // Logged in and linked: the merchant from GET merchant, the account the login acquires,
        // the terminal config of the store link.
        screen.backend.on("GET merchant", merchantJson);
        // The attestation server's key the device's tokens are checked with (testing.SamDevice).
        screen.backend.on("GET public-keys/" + SamDevice.KID, SamDevice.keyJson());
        ScreenHarness.offMain(() -> ConfigStore.sync(screen.component.getSdkSession(), null, Deployment.APP));
        session.getSessionLock().acquire(true, new MerchantAccount("account", "merchant", new int[0], Deployment.APP, null, null));
        OperatorImpl merchant = session.getAppState().store.getMerchant();
        TerminalInfo store = new TerminalInfo(7L, "store-7", "Shop", null,
                new PrintableLine("Main St 1", "Floor 2", "1000", "Town", Country.Denmark), null, "Shop", true);
        SessionConfigStore.update(session.getAppState().store, new app.payment3.Transaction2("T0001", store, Collections.emptyMap(), merchant,
                "key", Currency.getInstance("EUR"), null, new byte[16], new byte[16], new byte[16], Revision.DEFAULT), Deployment.APP);

        assertEquals(TerminalState.READY, session.getState());
        return screen;
    }
}
