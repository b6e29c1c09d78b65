package io.renbeza.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
 * backend's transactions, the settings, and the status screen (its own activity); help and
 * languages, started as the navigator starts them, show their content too; a failure's details close
 * with their Close button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class MainScreensTest {

    private final Map<String, String> routes = new HashMap<>();
    private MainActivity main;
    private AppComponent component;

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
    }

    @Before
    public void setUp() throws Exception {
        component = TestSessions.freshApp();
        AppUnderTest.session();
        Backend.routes(component.getRenbezaComponent().session, routes);
        TerminalInfo store = new TerminalInfo(7, "7", "Shop", "Europe/Copenhagen",
                new PrintableLine("Shop", "Main St 1", "1000", "Town", Country.Denmark), "Europe/Copenhagen", "Shop", true);
        SessionConfigStore.update(component.getSdkSession().store, new Transaction2("t1", store, null, null, "terminal",
                Currency.getInstance("EUR"), null, new byte[0], new byte[0], new byte[0], null), Deployment.APP);
        main = Robolectric.buildActivity(MainActivity$Companion$MobileMainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        TestSessions.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a drawer item as a user does. */
    private Fragment open(int drawerItem) {
        ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.navigation)).getMenu()
                .performIdentifierAction(drawerItem, 0);
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void transactionsFromTheDrawerListTheBackendsTransactions() {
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
        routes.put("GET merchant", "{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"CANCELLATION\"],\"themeId\":600000}");
        routes.put("GET transactions", "[" + purchase + "]");
        routes.put("GET transactions/" + id, purchase);
        routes.put("GET stores/7", "{\"id\":7,\"name\":\"Shop\",\"address1\":\"Main St 1\",\"zip\":\"1000\",\"city\":\"Town\",\"countryCode\":\"DK\"}");
        ScreenHarness.offMain(() -> config.flow.ConfigStore.sync(component.getSdkSession(), null, Deployment.APP));
        Fragment list = open(R.id.navigation_transactions);
        RecyclerView rows = list.requireView().findViewById(R.id.transactions);
        ScreenHarness.await(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 1, rows::getChildCount);

        rows.getChildAt(1).performClick();
        idle();
        Fragment details = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(details), details instanceof io.renbeza.ui.main.details.TransactionDetailsFragment);
        View cancel = details.requireView().findViewById(R.id.cancel_transaction);
        ScreenHarness.await(() -> cancel.getVisibility() == View.VISIBLE,
                () -> ((io.renbeza.ui.main.details.TransactionDetailsFragment) details).getViewModel().state.getValue());

        cancel.performClick();
        idle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent cancellation = shadowOf(main).getNextStartedActivity();
        assertNotNull(cancellation);
        assertEquals(id.toString(), cancellation.getStringExtra("TRANSACTION_ID"));
    }

    @Test
    public void settingsFromTheDrawerShowTheirContent() {
        Fragment fragment = open(R.id.navigation_settings);
        assertTrue(String.valueOf(fragment), fragment instanceof SettingsFragment);
        assertTrue(((ViewGroup) fragment.requireView()).getChildCount() > 0);
    }

    @Test
    public void theDrawerChecksOnlyTheScreenShown() {
        open(R.id.navigation_reports);
        open(R.id.navigation_settings);
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.navigation)).getMenu();
        java.util.List<Integer> checked = new java.util.ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                checked.add(menu.getItem(i).getItemId());
            }
        }
        assertEquals(java.util.Collections.singletonList(R.id.navigation_settings), checked);
    }

    /** Starts the activity of the intent as the system would and returns it once it shows content. */
    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(type.getName(), content.getChildCount() > 0);
        return activity;
    }

    @Test
    public void statusFromTheDrawerShowsItsChecks() throws Exception {
        open(R.id.navigation_status);
        Intent status = shadowOf(main).getNextStartedActivity();
        assertNotNull(status);
        assertEquals("io.renbeza.ui.status.StatusActivity$Companion$MobileStatusActivity", status.getComponent().getClassName());
        show(status);
    }

    @Test
    public void helpAndLanguagesShowTheirContent() throws Exception {
        show(new Intent(main, io.renbeza.ui.help.HelpActivity.Companion.MobileHelpActivity.class));
        show(new Intent(main, io.renbeza.ui.languages.LanguagesActivity$Companion$MobileLanguagesActivity.class));
    }

    @Test
    public void aFailuresDetailsCloseWithTheirCloseButton() {
        Boolean[] shown = {null};
        failure.ui.FailureDialogFragment.FailureDialogLauncher.show(main.getSupportFragmentManager(), new app.error.AppError(null,
                null, failure.FailureCategory.BACKEND, 500, null, 0, null, "Declined", null, null, null, null, 0), result -> {
            shown[0] = (Boolean) result;
            return kotlin.Unit.INSTANCE;
        });
        idle();
        assertEquals(Boolean.TRUE, shown[0]);
        View root = ((ViewGroup) main.getSupportFragmentManager().findFragmentByTag("FAILURE_DIALOG").requireView()).getChildAt(0);
        // The bar's first button (Close) is the first clickable node; a finger taps its centre.
        androidx.compose.ui.geometry.Rect close = clickable(((androidx.compose.ui.node.RootForTest) root).getSemanticsOwner()
                .getUnmergedRootSemanticsNode()).getBoundsInRoot();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, (close.getLeft() + close.getRight()) / 2,
                    (close.getTop() + close.getBottom()) / 2, 0));
        }
        idle();
        failure.ui.FailureDialogFragment.resultCallback = null;
        assertEquals(Boolean.FALSE, shown[0]);
    }

    private static androidx.compose.ui.semantics.SemanticsNode clickable(androidx.compose.ui.semantics.SemanticsNode node) {
        if (node.getConfig().contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())) return node;
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            androidx.compose.ui.semantics.SemanticsNode found = clickable(child);
            if (found != null) return found;
        }
        return null;
    }
}
