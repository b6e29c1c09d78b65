/*
 * Drives the real mobile main activity under Robolectric. setUp grants NFC and network
 * permissions, turns NFC on and the phone online, and opens a new app session whose backend calls
 * are answered from routes. It stores a terminal config for store 7, then builds the activity.
 * Tests reach screens as a user does: drawer items, row clicks, dialog buttons and touch events on
 * compose content, with idle run after each step so posted work lands first. Activities a screen
 * starts are only recorded by Robolectric; show builds them from the recorded intent, and the
 * compose helpers search its semantics tree.
 */
package io.renbeza.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.context.TestSessions;
import app.di.AppComponent;
import app.payment2.Country;
import app.payment2.Deployment;
import app.payment3.PrintableLine;
import app.payment3.TerminalInfo;
import app.payment3.Transaction2;
import config.flow.SessionConfigStore;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.transactions.TransactionsFragment;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testing.AppUnderTest;
import testing.Backend;

/**
 * The screens the main screen's drawer opens reach their content: the transactions list with the
 * backend's transactions, a daily report's batch, the settings (app log level, events, language),
 * the status screen (its own activity) and its share, and help; a failure's details close with their
 * Close button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class MainScreensTest {

    /**
     * The backend reads this map on every call, so a test puts its routes in before opening the
     * screen that loads them.
     */
    private final Map<String, String> routes = new HashMap<>();
    private MainActivity main;
    private AppComponent component;
    /**
     * Kept so a test can turn NFC off partway through.
     */
    private android.nfc.NfcAdapter nfc;

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
    }

    @Before
    public void setUp() throws Exception {
        // The phone's NFC is on and it is online: the app looks for it as its session starts.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.NFC,
                android.Manifest.permission.ACCESS_NETWORK_STATE);
        nfc = AppUnderTest.nfcOn();
        io.renbeza.PushJobTest.phoneOnline(true);
        // The component comes first, because Backend.routes below takes its session.
        component = TestSessions.freshApp();
        AppUnderTest.session();
        Backend.routes(component.getRenbezaComponent().session, routes);
        // Store id 7, the same store the "GET stores/7" routes describe.
        TerminalInfo store = new TerminalInfo(7, "7", "Shop", "Europe/Copenhagen",
                new PrintableLine("Shop", "Main St 1", "1000", "Town", Country.Denmark), "Europe/Copenhagen", "Shop", true);
        // The terminal config is in the session's store before the main activity is built.
        SessionConfigStore.update(component.getSdkSession().store, new Transaction2("t1", store, null, null, "terminal",
                Currency.getInstance("EUR"), null, new byte[0], new byte[0], new byte[0], null), Deployment.APP);
        // Built up to resumed; idle then runs what it posted while starting.
        main = Robolectric.buildActivity(MainActivity$Companion$MobileMainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // Application locales are process-wide and the language test sets them, so they are reset
        // for later tests.
        androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
        TestSessions.close();
    }

    private static void idle() {
        // Runs every task already due on the paused main looper; tasks posted later need another
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a drawer item as a user does. */
    private Fragment open(int drawerItem) {
        ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.navigation)).getMenu()
                .performIdentifierAction(drawerItem, 0);
        // Once navigation has run, the screen shown is the primary navigation fragment of the nav
        // host's child manager.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The main graph's screen on show. */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps a settings row; the developer rows show after a long press on the version. */
    private Fragment tapSetting(int row, boolean developer) {
        Fragment settings = open(R.id.navigation_settings);
        // The long press must come before the tap, since the developer rows only show after it.
        if (developer) settings.requireView().findViewById(R.id.version_text_view).performLongClick();
        idle();
        settings.requireView().findViewById(row).performClick();
        idle();
        return shown();
    }

    @Test
    public void transactionsFromTheDrawerListTheBackendsTransactions() {
        // One completed purchase, which the list shows as a date row, the row itself and a footer.
        routes.put("GET transactions", "[" + Backend.purchase(UUID.randomUUID(), "COMPLETED", System.currentTimeMillis()) + "]");
        Fragment fragment = open(R.id.navigation_transactions);
        assertTrue(String.valueOf(fragment), fragment instanceof TransactionsFragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.transactions);
        // A date row, the transaction and the footer.
        ScreenHarness.await(() -> list.getAdapter().getItemCount() == 3, () -> list.getAdapter().getItemCount());
    }

    @Test
    public void aListedPurchaseOpensItsDetailsWhoseCancelAsksThenStartsTheCancellation() {
        UUID id = UUID.randomUUID();
        String purchase = Backend.purchase(id, "COMPLETED", System.currentTimeMillis());
        // The merchant is given the CANCELLATION privilege. The sync below runs before the list
        // opens, so the details can show their cancel button.
        routes.put("GET merchant", "{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"CANCELLATION\"],\"themeId\":600000}");
        routes.put("GET transactions", "[" + purchase + "]");
        routes.put("GET transactions/" + id, purchase);
        routes.put("GET stores/7", "{\"id\":7,\"name\":\"Shop\",\"address1\":\"Main St 1\",\"zip\":\"1000\",\"city\":\"Town\",\"countryCode\":\"DK\"}");
        ScreenHarness.offMain(() -> config.flow.ConfigStore.sync(component.getSdkSession(), null, Deployment.APP));
        Fragment list = open(R.id.navigation_transactions);
        RecyclerView rows = list.requireView().findViewById(R.id.transactions);
        // Both counts matter: three items in the adapter, and more than one row laid out, so row 1
        // exists to click.
        ScreenHarness.await(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 1, rows::getChildCount);

        // Row 0 is the date row and row 1 is the purchase.
        rows.getChildAt(1).performClick();
        idle();
        Fragment details = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(details), details instanceof io.renbeza.ui.main.details.TransactionDetailsFragment);
        View cancel = details.requireView().findViewById(R.id.cancel_transaction);
        // The button shows only once the details have loaded; on a timeout the message is the
        // details' view state.
        ScreenHarness.await(() -> cancel.getVisibility() == View.VISIBLE,
                () -> ((io.renbeza.ui.main.details.TransactionDetailsFragment) details).getViewModel().state.getValue());

        cancel.performClick();
        idle();
        // The confirmation dialog. Its positive button starts the cancellation screen, which
        // Robolectric records and does not launch.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent cancellation = shadowOf(main).getNextStartedActivity();
        assertNotNull(cancellation);
        assertEquals(id.toString(), cancellation.getStringExtra("TRANSACTION_ID"));
    }

    @Test
    public void aReportFromTheDrawerShowsItsBatch() {
        Fragment report = report("[{\"schemeName\":\"VISA\",\"transactionType\":\"PURCHASE\",\"count\":3,\"totalAmount\":4250}]");
        // stanMin "12" and stanMax "57" are shown padded to six digits and joined: "000012 -
        // 000057".
        assertEquals("000012 - 000057", ((io.renbeza.ui.common.widget.LabelValueView) report.requireView().findViewById(R.id.stan_ref)).getValue());
        // One batch line in the details gives one child row.
        assertEquals(1, ((ViewGroup) report.requireView().findViewById(R.id.batch_layout)).getChildCount());
    }

    /** A batch that holds no transaction line opens as a report without lines. */
    @Test
    public void aReportOfABatchWithoutLinesShowsNone() {
        Fragment report = report("[]");
        assertEquals(0, ((ViewGroup) report.requireView().findViewById(R.id.batch_layout)).getChildCount());
    }

    /** Opens batch 42's report from the drawer's reports, its lines as the backend gives them. */
    private Fragment report(String lines) {
        long time = System.currentTimeMillis();
        // Batch 42 with the current time as its date, listed on the reports screen.
        routes.put("GET reports/end-of-day", "[{\"batchDate\":" + time + ",\"batchNumber\":\"42\",\"batchNumberType\":\"C\","
                + "\"currencyCode\":978,\"totalAmount\":4250}]");
        // The details of batch 42, with lines as the test gives them.
        routes.put("GET reports/end-of-day/42", "{\"lastReconciliation\":" + time + ",\"stanMin\":\"12\",\"stanMax\":\"57\","
                + "\"batchNumber\":\"42\",\"crIndicator\":\"C\",\"currencyCode\":978,\"batches\":" + lines + "}");
        RecyclerView rows = open(R.id.navigation_reports).requireView().findViewById(R.id.daily_reports);
        // Waits until the single report row is laid out.
        ScreenHarness.await(() -> rows.getChildCount() == 1, rows::getChildCount);
        // The report row's label is asserted to be empty.
        assertEquals("", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.label)).getText().toString());

        rows.getChildAt(0).performClick();
        idle();
        Fragment report = shown();
        assertTrue(String.valueOf(report), report instanceof io.renbeza.ui.main.report.DailyReportFragment);
        io.renbeza.ui.common.widget.LabelValueView batch = report.requireView().findViewById(R.id.batch_number);
        // The batch number comes from the details route, so this waits until those details have
        // loaded.
        ScreenHarness.await(() -> "42".equals(batch.getValue()), batch::getValue);
        return report;
    }

    @Test
    public void settingsAppLogLevelIsStoredAndShown() {
        // The log level row is one of the developer rows.
        Fragment settings = tapSetting(R.id.log_level_layout, true);
        assertTrue(String.valueOf(settings), settings instanceof SettingsFragment);
        android.widget.ListView levels = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // The item at position 3 is stored as level 4 and shown as "Info".
        levels.performItemClick(levels.getChildAt(3), 3, 3);
        idle();
        assertEquals(Integer.valueOf(4), component.getDatabaseComponent().getSettings().getLogLevel());
        assertEquals("Info", ((android.widget.TextView) settings.requireView().findViewById(R.id.setting_log_level)).getText().toString());
    }

    /** Opens the settings from the drawer with their developer rows (after a long press on the version). */
    private View developerSettings() {
        View settings = open(R.id.navigation_settings).requireView();
        settings.findViewById(R.id.version_text_view).performLongClick();
        idle();
        return settings;
    }

    @Test
    public void settingsSwitchesShowWhatIsStoredAndARefusedOneGoesBack() {
        // The merchant the backend serves is not permitted the cloud switch.
        routes.put("GET merchant", "{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"cloudSwitchEnabled\":false,\"themeId\":600000}");
        // The sync runs after the merchant route is set, so cloudSwitchEnabled false is in the
        // config before the settings open.
        ScreenHarness.offMain(() -> config.flow.ConfigStore.sync(component.getSdkSession(), null, Deployment.APP));
        androidx.appcompat.widget.SwitchCompat failureView = developerSettings().findViewById(R.id.setting_failure_view);
        assertEquals("Failure view", failureView.getText().toString());
        // The failure view switch starts on, and the click turns it off.
        assertTrue(failureView.isChecked());
        failureView.performClick();
        idle();

        // Reopened, the settings show the switch as it was left.
        open(R.id.navigation_reports);
        // The settings are opened afresh after visiting reports, so the switch is read back from
        // what was stored.
        View settings = developerSettings();
        assertFalse(((android.widget.CompoundButton) settings.findViewById(R.id.setting_failure_view)).isChecked());

        android.widget.CompoundButton cloud = settings.findViewById(R.id.setting_cloud_switch);
        assertFalse(cloud.isChecked());
        // The click on the cloud switch is refused, and the switch stays off.
        cloud.performClick();
        idle();
        assertFalse(cloud.isChecked());
    }

    @Test
    public void settingsEventsListTheStoredEventsNewestFirst() throws Exception {
        // Two events saved through the DAO's suspend insert, each run to completion with
        // runBlocking; e1 is a minute older than e2.
        app.events.EventDao events = component.dbDaoProvider.get();
        long time = System.currentTimeMillis();
        for (app.events.Event event : new app.events.Event[]{new app.events.Event("e1", 860, null, "S1", time - 60_000),
                new app.events.Event("e2", 5000, "05", "S2", time)}) {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) -> events.insert(event, done));
        }
        Fragment fragment = tapSetting(R.id.app_event, false);
        assertTrue(String.valueOf(fragment), fragment instanceof io.renbeza.ui.main.events.EventsFragment);
        RecyclerView rows = fragment.requireView().findViewById(R.id.events);
        ScreenHarness.await(() -> rows.getChildCount() == 2, rows::getChildCount);
        // The newest event comes first. A row shows the event's text with its number, and its code
        // when present: "S2 (5000, 05)" and "S1 (860)".
        assertEquals("S2 (5000, 05)", ((android.widget.TextView) rows.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("S1 (860)", ((android.widget.TextView) rows.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // With events stored, the empty view is hidden.
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void settingsLanguageOpensTheLanguagesWhosePickSetsTheAppLocale() throws Exception {
        tapSetting(R.id.language, false);
        // The language row starts its activity as an intent only; show builds that activity.
        Activity languages = show(shadowOf(main).getNextStartedActivity());
        assertEquals(io.renbeza.ui.languages.LanguagesActivity$Companion$MobileLanguagesActivity.class, languages.getClass());
        tap(languages, "Dansk");
        // Picking "Dansk" sets the application locales to "da".
        assertEquals("da", androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void theDrawerChecksOnlyTheScreenShown() {
        // Two screens opened one after the other; only the second should stay checked.
        open(R.id.navigation_reports);
        open(R.id.navigation_settings);
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.navigation)).getMenu();
        java.util.List<Integer> checked = new java.util.ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                checked.add(menu.getItem(i).getItemId());
            }
        }
        // Exactly one item is checked, the settings.
        assertEquals(java.util.Collections.singletonList(R.id.navigation_settings), checked);
    }

    /** Starts the activity of the intent as the system would and returns it once it shows content. */
    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, and the activity is built with that intent
        // so its extras reach it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Fails when the activity shows no content at all.
        assertTrue(type.getName(), content.getChildCount() > 0);
        return activity;
    }

    /** The node of the activity's compose content whose text or description is the given one, merged as a user sees it. */
    private static androidx.compose.ui.semantics.SemanticsNode node(Activity activity, String label) {
        // Fails, naming the label, when no node has it.
        androidx.compose.ui.semantics.SemanticsNode found = find(root(activity), label);
        assertNotNull(label, found);
        return found;
    }

    /** The root node of the activity's compose content, merged as a user sees it. */
    private static androidx.compose.ui.semantics.SemanticsNode root(Activity activity) {
        // Takes the first child of the content's first child as the compose root, as tap does too.
        View root = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        return ((androidx.compose.ui.node.RootForTest) root).getSemanticsOwner().getRootSemanticsNode();
    }

    /**
     * A depth-first search that checks each node before its children. A label matches when it
     * appears anywhere in the text or description list's string form, so "NFC off" also finds
     * longer text. Returns null when nothing matches, which the status tests check with
     * assertNull.
     */
    private static androidx.compose.ui.semantics.SemanticsNode find(androidx.compose.ui.semantics.SemanticsNode node, String label) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        for (androidx.compose.ui.semantics.SemanticsPropertyKey<? extends java.util.List<?>> key : java.util.List.of(
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText(),
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription())) {
            if (config.contains(key) && String.valueOf(config.get(key)).contains(label)) return node;
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            androidx.compose.ui.semantics.SemanticsNode found = find(child, label);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger taps the centre of what the activity's compose content shows under that label. */
    private static void tap(Activity activity, String label) {
        View root = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Taps the centre of the matched node, in root coordinates.
        tap(root, node(activity, label).getBoundsInRoot());
    }

    private static void tap(View root, androidx.compose.ui.geometry.Rect bounds) {
        // A down and then an up at the same point make one tap; for example, bounds from 10 to 110
        // across give x = 60.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, (bounds.getLeft() + bounds.getRight()) / 2,
                    (bounds.getTop() + bounds.getBottom()) / 2, 0));
        }
        idle();
    }

    @Test
    public void statusFromTheDrawerShowsItsChecksAndSharesThem() throws Exception {
        // The status entry starts its own activity, which is recorded and not launched.
        open(R.id.navigation_status);
        Intent status = shadowOf(main).getNextStartedActivity();
        assertNotNull(status);
        assertEquals("io.renbeza.ui.status.StatusActivity$Companion$MobileStatusActivity", status.getComponent().getClassName());
        Activity screen = show(status);
        // With NFC on, the status screen shows no "NFC off" check.
        assertNull(find(root(screen), "NFC off"));
        // The user turns NFC off and opens the status again.
        shadowOf(nfc).setEnabled(false);
        // Finished before the drawer opens the status again, which then gives a new recorded
        // intent.
        screen.finish();
        open(R.id.navigation_status);
        screen = show(shadowOf(main).getNextStartedActivity());
        // With NFC off, the reopened status screen has an "NFC off" node; node fails if it is
        // missing.
        node(screen, "NFC off");
        tap(screen, "Share");
        // Share starts a chooser, whose wrapped intent carries the subject "Device status".
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Device status", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void statusTellsAWrongClockOnceTheBackendsTimeIsFarFromThePhones() throws Exception {
        // The backend's answers carry its clock (Date): first a day ahead of the phone's.
        long[] ahead = {24 * 3600_000L};
        // The session that records the server time from the backend's answers.
        app.context.SdkContextImpl session = component.getRenbezaComponent().session;
        // Every call gets 200 with "[]" and a Date header worked out at answer time from ahead[0].
        // 24 * 3600_000 ms is one day, so changing ahead[0] later changes only later answers.
        Backend.answer(session, request -> new Object[]{200, "[]",
                okhttp3.internal.http.DatesKt.toHttpDateString(new java.util.Date(System.currentTimeMillis() + ahead[0]))});
        open(R.id.navigation_transactions);
        // Waits until a first server time has been recorded.
        ScreenHarness.await(() -> session.getUpdates() != null);
        open(R.id.navigation_status);
        Activity screen = show(shadowOf(main).getNextStartedActivity());
        node(screen, "Wrong date or time");
        screen.finish();

        // A later answer's clock is a minute from the phone's: the status is ready again.
        ahead[0] = 60_000L;
        // The day-ahead time is kept, so the wait below ends only when a newer answer replaces it.
        app.common2.ServerTime dayAhead = session.getUpdates();
        open(R.id.navigation_transactions);
        // By then the server time is one minute from the phone's.
        ScreenHarness.await(() -> session.getUpdates().serverMillis != dayAhead.serverMillis);
        open(R.id.navigation_status);
        screen = show(shadowOf(main).getNextStartedActivity());
        node(screen, "Ready to take payments");
        assertNull(find(root(screen), "Wrong date or time"));
    }

    @Test
    public void helpFromTheDrawerShowsItsSections() throws Exception {
        open(R.id.navigation_help);
        Activity help = show(shadowOf(main).getNextStartedActivity());
        assertEquals(io.renbeza.ui.help.HelpActivity.Companion.MobileHelpActivity.class, help.getClass());
        node(help, "About");
    }

    @Test
    public void aFailuresDetailsCloseWithTheirCloseButton() {
        // A one-slot holder, because the lambda cannot assign a local; null until the callback
        // runs.
        Boolean[] shown = {null};
        failure.ui.FailureDialogFragment.FailureDialogLauncher.show(main.getSupportFragmentManager(), new app.error.AppError(null,
                null, failure.FailureCategory.BACKEND, 500, null, 0, null, "Declined", null, null, null, null, 0), result -> {
            shown[0] = (Boolean) result;
            return kotlin.Unit.INSTANCE;
        });
        idle();
        // The callback got TRUE as the dialog was shown.
        assertEquals(Boolean.TRUE, shown[0]);
        // The dialog fragment is found by its tag, and its view's first child is the compose root.
        View root = ((ViewGroup) main.getSupportFragmentManager().findFragmentByTag("FAILURE_DIALOG").requireView()).getChildAt(0);
        // The bar's first button (Close) is the first clickable node; a finger taps its centre.
        tap(root, clickable(((androidx.compose.ui.node.RootForTest) root).getSemanticsOwner()
                .getUnmergedRootSemanticsNode()).getBoundsInRoot());
        // The dialog fragment's static callback is cleared, so it no longer holds this test's
        // lambda.
        failure.ui.FailureDialogFragment.resultCallback = null;
        // The Close tap delivered FALSE.
        assertEquals(Boolean.FALSE, shown[0]);
    }

    /**
     * A depth-first search that returns the first node with an OnClick action, or null when none
     * has one.
     */
    private static androidx.compose.ui.semantics.SemanticsNode clickable(androidx.compose.ui.semantics.SemanticsNode node) {
        if (node.getConfig().contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())) return node;
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            androidx.compose.ui.semantics.SemanticsNode found = clickable(child);
            if (found != null) return found;
        }
        return null;
    }
}
