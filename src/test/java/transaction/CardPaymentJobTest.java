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
import android.os.Looper;
import android.view.View;
import app.bravilin.ManagedEntity;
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
import testing.AppUnderTest;

/**
 * The card payment as the amount screen starts it (PaymentFragment -> TransactionActivity, whose
 * view model opens the payment with the intent's variant), on a phone the app supports, logged in
 * and linked to a store with a terminal (the state the login and config jobs leave). The payment
 * screen's onCreate starts the flow; the flow's first action (Wrapped, the start step
 * BuildFlowStep2's) moves it to PROCESSING_SDK on its worker while the screen is still being
 * created (not resumed, no window focus, as on a device). Its requirement queries hold the task to
 * each status in their masks and check it when the task leaves the status, so nothing fails
 * there; once the screen is resumed and focused every member of 810 holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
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

    @Test
    public void paymentFromTheAmountScreenHoldsItsRequirementsForEachStatus() {
        ScreenHarness screen = loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"PURCHASE\",\"REFUND\"],\"themeId\":600000}");
        SdkContextImpl session = screen.session;

        // 12.05 typed on the amount screen and accepted; the payment screen it starts comes up.
        MainActivity main = Robolectric.buildActivity(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View pad = main.findViewById(R.id.nav_host_fragment);
        for (int key : new int[]{R.id.one, R.id.two, R.id.zero, R.id.five, R.id.accept}) {
            pad.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent payment = shadowOf(main).getNextStartedActivity();
        ActivityController<TransactionActivity.Companion.MobileTransactionActivity> controller =
                Robolectric.buildActivity(TransactionActivity.Companion.MobileTransactionActivity.class, payment).create();
        ManagedEntity task = (ManagedEntity) ((TransactionSession) controller.get().getViewModel().transaction).stateHolder;
        ThresholdQuery query810 = null;
        for (Object listener : task.owner.getListeners()) {
            if (listener instanceof ThresholdQuery && Integer.valueOf(810).equals(((ThresholdQuery) listener).errorCode)) {
                query810 = (ThresholdQuery) listener;
            }
        }
        ScreenHarness.await(() -> task.getSnapshot().getState() == app.callback.PaymentState.Status.PROCESSING_SDK, task::toString);

        // At PROCESSING_SDK, the screen only created: the requirements are held for the status and
        // checked when the task leaves it, so nothing is checked or failed yet.
        assertEquals(null, query810.checkedIn);

        // Once the screen is resumed and focused every member of 810 holds.
        controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new FilteredFeatures(session.getFeatureRegistry(), NonAccessibilityFilter.INSTANCE).isAllUnavailable());
        assertEquals(app.callback.PaymentState.Status.PROCESSING_SDK, task.getSnapshot().getState());
        assertEquals(TerminalState.PROCESSING, session.getState());
    }

    /**
     * A phone the app supports, logged in and linked to a store with a terminal (the state the
     * login and config jobs leave), its merchant the backend's GET merchant answer: the terminal READY.
     */
    static ScreenHarness loggedInAndLinked(String merchantJson) {
        // A phone the app supports: NFC, a touchscreen, camera, microphone and an OpenGL ES version.
        Application app = RuntimeEnvironment.getApplication();
        for (String feature : new String[]{"android.hardware.nfc", "android.hardware.touchscreen", "android.hardware.camera", "android.hardware.microphone"}) {
            shadowOf(app.getPackageManager()).setSystemFeature(feature, true);
        }
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // The permissions the manifest asks for, granted at install; its NFC adapter on, its screen
        // on (a built-in display with secure output); the process started (androidx.startup).
        shadowOf(app).grantPermissions(android.Manifest.permission.NFC, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.HIDE_OVERLAY_WINDOWS);
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        shadowOf(((android.hardware.display.DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(android.view.Display.DEFAULT_DISPLAY))
                .setFlags(android.view.Display.FLAG_SECURE);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        ScreenHarness screen = ScreenHarness.start();
        AppUnderTest.session();
        SdkContextImpl session = screen.session;

        // Logged in and linked: the merchant from GET merchant, the account the login acquires,
        // the terminal config of the store link.
        screen.backend.on("GET merchant", merchantJson);
        ScreenHarness.offMain(() -> ConfigStore.sync(screen.component.getSdkSession(), null, Deployment.APP));
        session.getSessionLock().acquire(true, new MerchantAccount("account", "merchant", new int[0], Deployment.APP, null, null));
        OperatorImpl merchant = session.getAppState().store.getMerchant();
        TerminalInfo store = new TerminalInfo(7L, "store-7", "Shop", null,
                new PrintableLine("Shop", "Main St 1", "1000", "Town", Country.Denmark), null, "Shop", true);
        SessionConfigStore.update(session.getAppState().store, new app.payment3.Transaction2("T0001", store, Collections.emptyMap(), merchant,
                "key", Currency.getInstance("EUR"), null, new byte[16], new byte[16], new byte[16], Revision.DEFAULT), Deployment.APP);

        assertEquals(TerminalState.READY, session.getState());
        return screen;
    }
}
