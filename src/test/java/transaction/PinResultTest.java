package transaction;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.callback.PaymentType;
import app.callback.ReadUntil;
import app.callback.Session;
import app.context.SettingsStore;
import app.payment2.Descriptor;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import java.util.Locale;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The PIN pad's activity result as the payment's PIN controller reads it: a result of another
 * controller's request is left alone; a PIN pad partly overlaid by another window makes later
 * reads keep the card in until it is removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class PinResultTest {

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
    }

    @After
    public void tearDown() {
        ScreenHarness.close();
    }

    private static Intent result(int requestId, int code) {
        // The request id travels under the PIN launcher's coded key.
        return new Intent().putExtra(String.valueOf(-645362243), requestId).putExtra("ACTIVITY_RESULT", code);
    }

    @Test
    public void partlyOverlaidPinPadSwitchesToReadUntilRemovedAndOtherRequestsAreIgnored() {
        ScreenHarness app = ScreenHarness.start();
        TransactionManager manager = app.component.getRenbezaComponent().getTransactionManager();
        Transaction2 txn = ((TransactionSession) manager.createTransactionProcess(new Session(null, null, PaymentType.PAYMENT, null, null,
                null, null, Locale.UK, null, new Descriptor[0]))).stateHolder.getSnapshot();
        SettingsStore settings = app.session.getSettings();
        settings.setReadUntil(ReadUntil.UNTIL_CARD_READ);

        PinController pin = new PinController(txn);
        pin.handleActivityResult(result(pin.requestId + 1, 6));
        assertEquals(ReadUntil.UNTIL_CARD_READ, settings.getReadUntil());

        pin.handleActivityResult(result(pin.requestId, 6));
        assertEquals(ReadUntil.UNTIL_CARD_REMOVED_ON_PIN, settings.getReadUntil());

        // A fully overlaid pad fails the entry but leaves the setting as it is.
        settings.setReadUntil(ReadUntil.UNTIL_CARD_READ);
        PinController again = new PinController(txn);
        again.handleActivityResult(result(again.requestId, 5));
        assertEquals(ReadUntil.UNTIL_CARD_READ, settings.getReadUntil());
    }
}
