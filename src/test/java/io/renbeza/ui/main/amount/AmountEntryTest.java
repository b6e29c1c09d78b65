/*
 * Drives the amount screen through its real views under Robolectric. setUp stores a EUR terminal
 * record in a fresh session before building the main activity, so the payment fragment starts with
 * that currency. Each test presses num pad keys by view id and drains the main looper after
 * presses so the updates land. It then reads the amount from the fragment's AmountViewModel state
 * and the accept flag from the NumPadView. tearDown closes the sessions so no test sees another's
 * configuration.
 */
package io.renbeza.ui.main.amount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.context.TestSessions;
import app.payment2.Country;
import app.payment2.Deployment;
import app.payment3.PrintableLine;
import app.payment3.TerminalInfo;
import app.payment3.Transaction2;
import config.flow.ConfigStore;
import config.flow.SessionConfigStore;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.common.widget.NumPadView;
import io.renbeza.ui.main.MainActivity;
import io.renbeza.ui.main.R;
import java.util.Currency;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testing.AppUnderTest;

/**
 * The amount screen the main screen opens on (payment): digits from the num pad shift the amount
 * in minor units of the terminal's currency, at most 8 digits (99999999); backspace drops the last
 * digit down to zero; a long press on it clears all; accept is enabled only above zero and starts
 * the payment with the amount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class AmountEntryTest {

    /**
     * Indexed by digit value, so type() maps a character such as '7' through '7' - '0' = 7 to
     * R.id.seven.
     */
    private static final int[] DIGITS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
            R.id.seven, R.id.eight, R.id.nine};

    private MainActivity main;
    private View screen;
    private AmountViewModel amount;

    @BeforeClass
    public static void deviceKeystore() {
        // Runs once for the class, before any activity or session is built.
        ScreenHarness.deviceKeystore();
    }

    @Before
    public void setUp() {
        // The fresh component's SDK session owns the config store that the terminal record below
        // is written into.
        ConfigStore config = TestSessions.freshApp().getSdkSession();
        AppUnderTest.session();
        // The terminal linked to a store, in EUR, as the config flow keeps it.
        TerminalInfo store = new TerminalInfo(7, "7", "Shop", "Europe/Copenhagen",
                new PrintableLine("Shop", "Main St 1", "1000", "Town", Country.Denmark), "Europe/Copenhagen", "Shop", true);
        // The currency in this record is what the amount is kept in; the test at 110 checks it
        // comes back as EUR.
        SessionConfigStore.update(config.store, new Transaction2("t1", store, null, null, "terminal", Currency.getInstance("EUR"),
                null, new byte[0], new byte[0], new byte[0], null), Deployment.APP);
        // setup() moves the activity through create, start and resume, so the navigation host
        // exists when idle() runs.
        main = Robolectric.buildActivity(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class).setup().get();
        // Pending fragment transactions and navigation run only once the paused main looper is
        // drained, so the lookup below would find nothing without this.
        idle();
        // The nav host's child manager marks the current destination as its primary navigation
        // fragment.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(fragment instanceof PaymentFragment);
        screen = fragment.requireView();
        amount = new ViewModelProvider(fragment).get(AmountViewModel.class);
    }

    @After
    public void tearDown() {
        TestSessions.close();
    }

    private static void idle() {
        // Robolectric's paused main looper runs posted tasks only when told to, so every state
        // read after a click needs this first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String digits) {
        for (char digit : digits.toCharArray()) {
            // Only '0' to '9' are valid; any other character gives an index outside DIGITS and
            // throws.
            screen.findViewById(DIGITS[digit - '0']).performClick();
            idle();
        }
    }

    private long minorUnits() {
        return amount.uiState.getValue().amount.minorUnits;
    }

    private boolean acceptEnabled() {
        return ((NumPadView) screen.findViewById(R.id.num_pad_view)).getAcceptEnabled();
    }

    @Test
    public void digitsShiftTheAmountInMinorUnitsAndAcceptStartsThePayment() {
        assertEquals(0, minorUnits());
        assertFalse("zero is not accepted", acceptEnabled());
        // Worked case: "00" keeps 0, then "1205" shifts in to 1205 minor units, which is 12.05 EUR
        // since EUR has two fraction digits.
        type("00");
        assertEquals("leading zeros stay zero", 0, minorUnits());
        type("1205");
        assertEquals(1205, minorUnits());
        assertEquals("EUR", amount.uiState.getValue().amount.currency.getCurrencyCode());
        assertTrue(acceptEnabled());

        screen.findViewById(R.id.accept).performClick();
        idle();
        // Returns the intent the shadow recorded for the activity start, or null if none was
        // started.
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertNotNull("accept starts the payment", payment);
    }

    @Test
    public void atMostEightDigits() {
        type("12345678");
        assertEquals(12345678, minorUnits());
        // This would make 123456789, a ninth digit, so the amount must stay unchanged.
        type("9");
        assertEquals("a ninth digit is not taken", 12345678, minorUnits());
        // Clears back to 0 so the maximum can be typed from scratch.
        screen.findViewById(R.id.clean).performLongClick();
        idle();
        type("99999999");
        assertEquals(99999999, minorUnits());
    }

    @Test
    public void backspaceDropsTheLastDigitDownToZeroAndLongPressClearsAll() {
        type("123");
        screen.findViewById(R.id.clean).performClick();
        idle();
        assertEquals(12, minorUnits());
        // Three presses on 12 go 1, 0, then stay 0, showing backspace stops at zero; one idle
        // afterwards runs the queued clicks in order.
        screen.findViewById(R.id.clean).performClick();
        screen.findViewById(R.id.clean).performClick();
        screen.findViewById(R.id.clean).performClick();
        idle();
        assertEquals(0, minorUnits());
        assertFalse(acceptEnabled());

        type("4567");
        screen.findViewById(R.id.clean).performLongClick();
        idle();
        assertEquals(0, minorUnits());
    }
}
