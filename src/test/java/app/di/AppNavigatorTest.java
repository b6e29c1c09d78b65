/*
 * Robolectric tests read the navigator from the application after TestSessions.freshApp, call it
 * on a bare FragmentActivity, and pull each started intent from that activity's shadow. They
 * compare the intent's component class name as a string, plus its flags and URL extra. The default
 * configuration acts as a phone; the sw600dp qualifier switches to the tablet variants.
 * Unresolvable targets are made to throw, so the toast fallback can be checked.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import app.context.TestSessions;
import app.error.AppError;
import failure.FailureCategory;
import io.renbeza.app.RenbezaApplication;
import navigation.AppNavigator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The navigator the application is injected with: which activity each call starts (mobile or
 * tablet variant from the app's isTablet resource), with which flags and extras, and a target
 * that isn't there shows a toast instead of crashing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class AppNavigatorTest {

    /**
     * The flags expected on the login and config intents; the transaction intent adds
     * FLAG_ACTIVITY_SINGLE_TOP on top of these.
     */
    private static final int TASK_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;

    @After
    public void tearDown() {
        // Closes the session so that freshApp in the next test builds a new one.
        TestSessions.close();
    }

    /**
     * freshApp must run first, since the navigator is read from the application it sets up.
     */
    private static AppNavigator navigator() {
        TestSessions.freshApp();
        return ((RenbezaApplication) RuntimeEnvironment.getApplication()).navigator;
    }

    private static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).create().get();
    }

    private static Intent next(FragmentActivity activity) {
        // getNextStartedActivity takes the oldest intent off the shadow's queue and returns null
        // once it is empty, so each navigator call is read back exactly once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void onAPhoneTheScreensOpenTheirMobileActivities() {
        AppNavigator navigator = navigator();
        FragmentActivity activity = activity();

        navigator.openMain(activity);
        assertEquals("io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity", next(activity).getComponent().getClassName());

        navigator.openLogin(activity);
        Intent login = next(activity);
        assertEquals("io.renbeza.ui.login.LoginActivity$Companion$MobileLoginActivity", login.getComponent().getClassName());
        assertEquals(TASK_FLAGS, login.getFlags());

        navigator.openConfig(activity);
        Intent config = next(activity);
        assertEquals("io.renbeza.ui.config.ConfigActivity$Companion$MobileConfigActivity", config.getComponent().getClassName());
        assertEquals(TASK_FLAGS, config.getFlags());

        // A pending action of the transaction manager brings the running transaction screen forward.
        navigator.showPendingAction(activity);
        Intent transactions = next(activity);
        assertEquals("io.renbeza.ui.transaction.TransactionActivity$Companion$MobileTransactionActivity",
                transactions.getComponent().getClassName());
        // This is the only intent here that also carries SINGLE_TOP.
        assertEquals(TASK_FLAGS | Intent.FLAG_ACTIVITY_SINGLE_TOP, transactions.getFlags());

        navigator.openStatus(activity);
        assertEquals("io.renbeza.ui.status.StatusActivity$Companion$MobileStatusActivity", next(activity).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheScreensOpenTheirTabletActivities() {
        AppNavigator navigator = navigator();
        FragmentActivity activity = activity();

        navigator.openMain(activity);
        assertEquals("io.renbeza.ui.main.MainActivity$Companion$TabletMainActivity", next(activity).getComponent().getClassName());
        navigator.openHelp(activity);
        assertEquals("io.renbeza.ui.help.HelpActivity$Companion$TabletHelpActivity", next(activity).getComponent().getClassName());
    }

    @Test
    public void anAttestationFailureOpensItsHelpPageAndOthersNothing() {
        AppNavigator navigator = navigator();
        FragmentActivity activity = activity();

        // With code 1000 the page's anchor is NO_CATEGORY whatever the message; the locale "ch"
        // goes into the path.
        navigator.openSupport(activity, "ch", failure(FailureCategory.ATTESTATION, 1000, "x"));
        Intent page = next(activity);
        assertEquals("io.renbeza.ui.web.WebActivity$Companion$MobileWebActivity", page.getComponent().getClassName());
        assertEquals("https://help.staging.example/ch/attestation#NO_CATEGORY", page.getStringExtra("URL"));

        navigator.openSupport(activity, "ch", failure(FailureCategory.ATTESTATION, 1001, "ROOTED"));
        // With code 1001 the failure's message becomes the anchor.
        assertEquals("https://help.staging.example/ch/attestation#ROOTED", next(activity).getStringExtra("URL"));

        navigator.openSupport(activity, "ch", failure(FailureCategory.CONFIG, 1000, "x"));
        // A CONFIG failure starts nothing, so the queue is empty and returns null.
        assertNull(next(activity));
    }

    @Test
    public void aMissingTargetShowsAToastInsteadOfCrashing() {
        AppNavigator navigator = navigator();
        FragmentActivity activity = activity();
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which the navigator must catch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        navigator.openDateSettings(activity);

        // The toast text is the common failed label.
        assertEquals(activity.getString(io.renbeza.app.R.string.common_failed_label), ShadowToast.getTextOfLatestToast());
    }

    private static AppError failure(FailureCategory category, int code, String message) {
        // Only category, code and message are set; every other argument is null or 0.
        return new AppError(null, null, category, code, null, 0, null, message, null, null, null, null, 0);
    }
}
