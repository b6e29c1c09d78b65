package io.renbeza.ui.main.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.common.widget.LabelValueView;
import io.renbeza.ui.main.MainActivity;
import io.renbeza.ui.main.R;
import io.renbeza.ui.main.details.TransactionDetailsFragment;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import testing.Backend;
import transaction.CardPaymentJobTest;

/**
 * The drawer's transactions on a terminal logged in and linked to store 7 (the state the login and
 * config jobs leave): the list's pages in order as the user scrolls, each row's badge with its
 * transaction's state, a listed purchase's details screen with its values, and its receipt preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class TransactionsScreenJobTest {

    private static final String MERCHANT = "{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"CANCELLATION\",\"CONFIG\"],\"themeId\":600000}";

    private ScreenHarness screen;
    private MainActivity main;

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
    }

    @After
    public void tearDown() {
        ScreenHarness.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen, and the drawer item picked as a user does: the screen it shows. */
    private Fragment open(int drawerItem) {
        main = Robolectric.buildActivity(io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class).setup().get();
        idle();
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(drawerItem, 0);
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment();
    }

    /** The transactions the list's rows show, top to bottom. */
    private static List<UUID> listed(RecyclerView rows) {
        TransactionsAdapter adapter = (TransactionsAdapter) rows.getAdapter();
        List<UUID> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.itemAt(i) instanceof TransactionsViewState.ViewItem.TransactionItem) {
                ids.add(((TransactionsViewState.ViewItem.TransactionItem) adapter.itemAt(i)).transaction.getId());
            }
        }
        return ids;
    }

    /** The badge of each transaction row on show, by the transaction the row shows. */
    private static Map<UUID, String> badges(RecyclerView rows) {
        Map<UUID, String> badges = new HashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            if (holder instanceof TransactionsAdapter.TransactionViewHolder) {
                badges.put(((TransactionsViewState.ViewItem.TransactionItem) ((TransactionsAdapter) rows.getAdapter())
                        .itemAt(holder.getAbsoluteAdapterPosition())).transaction.getId(),
                        String.valueOf(((TransactionsAdapter.TransactionViewHolder) holder).getBinding().transactionStatus.binding.status.getText()));
            }
        }
        return badges;
    }

    @Test
    public void scrolledToTheirEndTheOlderPageIsListedBelowTheNewer() throws Exception {
        screen = CardPaymentJobTest.loggedInAndLinked(MERCHANT);
        // The backend's newest 20 (offset 0), then the 7 of the day before (offset 20).
        long now = System.currentTimeMillis();
        List<UUID> expected = new ArrayList<>();
        Map<UUID, String> badges = new HashMap<>();
        StringBuilder[] pages = {new StringBuilder("["), new StringBuilder("[")};
        for (int i = 0; i < 27; i++) {
            UUID id = UUID.randomUUID();
            expected.add(id);
            // Completed and declined in turn: their badges read Paid and Declined.
            badges.put(id, i % 2 == 0 ? "Paid" : "Declined");
            StringBuilder page = pages[i < 20 ? 0 : 1];
            page.append(page.length() > 1 ? "," : "").append(Backend.purchase(id, i % 2 == 0 ? "COMPLETED" : "DECLINED", now - i * 60_000L - (i < 20 ? 0 : 24 * 3600_000L)));
        }
        Backend.answer(screen.session, request -> request.url().encodedPath().endsWith("/transactions")
                ? new Object[]{200, pages["20".equals(request.url().queryParameter("offset")) ? 1 : 0] + "]"}
                : new Object[]{404, "{}"});
        RecyclerView rows = open(R.id.navigation_transactions).requireView().findViewById(R.id.transactions);
        ScreenHarness.await(() -> listed(rows).size() == 20 && rows.getChildCount() > 1, () -> listed(rows));
        // Each row on show has its transaction's state on its badge.
        Map<UUID, String> shown = badges(rows);
        assertTrue(shown.toString(), shown.size() > 1);
        shown.forEach((id, badge) -> assertEquals(badges.get(id), badge));

        // Scrolled to the footer, the next page comes below the first.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        ScreenHarness.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return listed(rows).size() == 27;
        }, () -> listed(rows));
        assertEquals(expected, listed(rows));
    }

    /** The purchase (of store 7) listed by the drawer's transactions and tapped: its details screen, once loaded. */
    private View openListedPurchase(UUID id, String purchase) {
        screen = CardPaymentJobTest.loggedInAndLinked(MERCHANT);
        screen.backend.on("GET transactions", "[" + purchase + "]").on("GET transactions/" + id, purchase)
                .on("GET stores/7", "{\"id\":7,\"name\":\"Corner Shop\",\"address1\":\"Main St 1\",\"zip\":\"1000\",\"city\":\"Town\",\"countryCode\":\"DK\"}");
        RecyclerView rows = open(R.id.navigation_transactions).requireView().findViewById(R.id.transactions);
        ScreenHarness.await(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 1, rows::getChildCount);

        rows.getChildAt(1).performClick();
        idle();
        TransactionDetailsFragment details = (TransactionDetailsFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        ScreenHarness.await(() -> details.getViewModel().state.getValue().storeOutcome != null, details.getViewModel().state::getValue);
        idle();
        return details.requireView();
    }

    private static String shown(View screen, int id) {
        View view = screen.findViewById(id);
        return view instanceof LabelValueView ? ((LabelValueView) view).getValue() : String.valueOf(((TextView) view).getText());
    }

    /** A row of the details screen as the user reads it: its label and value. */
    private static String row(View screen, int id) {
        LabelValueView row = screen.findViewById(id);
        return row.getVisibility() == View.VISIBLE ? row.getLabel() + ": " + row.getValue() : null;
    }

    @Test
    public void aListedPurchasesDetailsShowItsAmountCardStoreAndDate() {
        UUID id = UUID.randomUUID();
        long time = System.currentTimeMillis();
        View details = openListedPurchase(id, Backend.purchase(id, "COMPLETED", time).replace("\"M7\"", "\"88776655\"")
                .replace("}", ",\"partialPan\":\"520473******4312\",\"customerReferenceNumber\":\"REF-23\",\"approvalCode\":\"654321\"}"));

        assertEquals("12,50 EUR", shown(details, R.id.amount_title));
        assertEquals("5204 73** **** 4312", shown(details, R.id.pan));
        assertEquals("Corner Shop", shown(details, R.id.merchant));
        assertEquals("Town 1000", shown(details, R.id.zip_and_city));
        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(time)), shown(details, R.id.date));
        assertEquals("Paid", shown(details, R.id.status));
        // The served approval code, merchant id and customer reference under their labels.
        assertEquals("Approval code: 654321", row(details, R.id.reference_number));
        assertEquals("Merchant id: 88776655", row(details, R.id.batch_number));
        assertEquals("Customer reference: REF-23", row(details, R.id.stan_ref));
    }

    @Test
    public void aListedPurchasesReceiptPreviewHasItsAmountLine() {
        UUID id = UUID.randomUUID();
        openListedPurchase(id, Backend.purchase(id, "COMPLETED", System.currentTimeMillis()));
        shadowOf(main).clickMenuItem(R.id.preview_receipt);
        idle();
        String receipt = String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
        // No surcharge: the type and the amount on one line.
        assertTrue(receipt, Pattern.compile("^Purchase +EUR 12\\.50$", Pattern.MULTILINE).matcher(receipt).find());
    }
}
