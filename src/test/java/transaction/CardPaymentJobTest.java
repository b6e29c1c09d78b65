package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import androidx.lifecycle.SavedStateHandle;
import app.callback.PaymentState;
import app.callback.PaymentType;
import app.context.SdkContextImpl;
import app.di.ViewModelFactory;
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
import io.renbeza.ui.transaction.TransactionViewModel;
import java.util.Collections;
import java.util.Currency;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import testing.AppUnderTest;

/**
 * The card payment as the amount screen starts it (PaymentFragment -> TransactionActivity, whose
 * view model opens the payment with the intent's variant), on a phone the app supports, logged in
 * and linked to a store with a terminal (the state the login and config jobs leave). The flow
 * starts itself and passes its activation checks. It goes no further: its device requirement 810
 * (the feature registry without accessibility services, ThresholdQuery) fails the task at start,
 * which drops its session, so the flow never counts as running past activation, the terminal stays
 * READY instead of PROCESSING (which its start step BuildFlowStep2 needs) and no amount is asked
 * for yet. Of 810's members this device still misses: the "USB" feature entry, application flag
 * 1<<15, the visibility and connectivity checks, and the microphone and camera features.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class CardPaymentJobTest {

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
    }

    @After
    public void tearDown() {
        ScreenHarness.close();
    }

    @Test
    public void paymentFromTheTransactionScreenStartsAndPassesActivation() {
        ScreenHarness screen = loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"PURCHASE\",\"REFUND\"],\"themeId\":600000}");
        SdkContextImpl session = screen.session;

        // TransactionActivity.createIntent's extra: the variant's ordinal.
        SavedStateHandle extras = new SavedStateHandle(Collections.singletonMap("VARIANT", PaymentType.PAYMENT.ordinal()));
        TransactionViewModel model = (TransactionViewModel) new ViewModelFactory(screen.component, null, extras).transactionProvider.get();
        try {
            Transaction2[] txn = new Transaction2[1];
            ScreenHarness.await(() -> (txn[0] = ((TransactionSession) model.transaction).stateHolder.getSnapshot()).snapshot.state
                    == PaymentState.Status.PROCESSING_SDK, () -> txn[0]);
            // The activation checks found nothing: privileges, terminal state and store card.
            assertNull(txn[0].blocker);
            assertFalse(((TransactionSession) model.transaction).isEligible(null));
            assertEquals(TerminalState.READY, session.getState());
        } finally {
            model.onCleared();
        }
    }

    /**
     * A phone the app supports, logged in and linked to a store with a terminal (the state the
     * login and config jobs leave), its merchant the backend's GET merchant answer: the terminal READY.
     */
    static ScreenHarness loggedInAndLinked(String merchantJson) {
        // A phone the app supports: NFC, a touchscreen and an OpenGL ES version.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.nfc", true);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.touchscreen", true);
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Its NFC adapter on, its screen on (a built-in display with secure output).
        shadowOf(app).grantPermissions(android.Manifest.permission.NFC);
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        shadowOf(((android.hardware.display.DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(android.view.Display.DEFAULT_DISPLAY))
                .setFlags(android.view.Display.FLAG_SECURE);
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
