package transaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.bravilin.ManagedEntity;
import app.callback.PaymentState;
import id.TerminalState;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.main.MainActivity;
import io.renbeza.ui.main.R;
import io.renbeza.ui.transaction.TransactionActivity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The user ends a running payment: started from the amount screen (see CardPaymentJobTest), its
 * screen resumed and focused while the payment waits at PROCESSING_SDK, the payment screen's
 * cancel button executes Aborted; the payment ends, the terminal is READY again and the screen
 * shows the outcome. The button is shown only on the tap and confirmation screens, which the
 * payment does not reach yet; it is pressed on the loading screen, where the payment waits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class PaymentAbortJobTest {

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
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
    public void cancelOnThePaymentScreenAbortsThePayment() {
        ScreenHarness screen = CardPaymentJobTest.loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"PURCHASE\",\"REFUND\"],\"themeId\":600000}");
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
        TransactionActivity activity = controller.get();
        ManagedEntity task = (ManagedEntity) ((TransactionSession) activity.getViewModel().transaction).stateHolder;
        ScreenHarness.await(() -> task.getSnapshot().getState() == PaymentState.Status.PROCESSING_SDK, task::toString);
        controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();

        // The payment's locale applied to the app in onCreate: the device recreates the screen,
        // which then follows the payment.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TransactionActivity screenNow = controller.get();

        // The phone plays the result screen's sounds.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());

        // Cancel pressed: nothing exists at the backend yet, so the abort is not cancellable there
        // (ProduceGuard skips its reducer) and its effect ends the payment with the reason alone.
        screenNow.findViewById(io.renbeza.app.R.id.cancel_button).performClick();
        ScreenHarness.await(() -> task.getSnapshot().getState().getFinal(), task::toString);
        assertEquals(PaymentState.Status.FAILED, task.getSnapshot().getState());
        assertEquals("Manual cancellation", ((app.error.AppError) ((Transaction2) task.getSnapshot()).getFailure()).message);
        assertEquals(TerminalState.READY, screen.session.getState());
        // The screen shows the outcome.
        ScreenHarness.await(() -> androidx.navigation.Navigation.findNavController(screenNow, R.id.nav_host_fragment).getCurrentDestination().getId()
                == io.renbeza.ui.transaction.R.id.result_fragment, activity.getViewModel().state::getValue);
    }
}
