/*
 * Checks how the transactions view model pages, orders and merges the list, against a stubbed
 * backend. The harness is started before each test and closed after it, and the device keystore is
 * set up once for the class. Each test gets a view model from the app's factory and stubs the
 * reply to GET transactions. It then runs a load and waits until loading ends. Finally it checks
 * the model's view items and the query of the last /transactions request.
 */
package io.renbeza.ui.main.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;
import app.di.ViewModelFactory;
import io.renbeza.ui.ScreenHarness;
import io.renbeza.ui.main.transactions.TransactionsViewState.ViewItem;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import okhttp3.HttpUrl;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testing.Backend;

/**
 * The transactions list: pages of 20 from the backend (offset = page * 20), newest first, a date
 * row before each new day, a footer that tells whether paging has ended, and no request once it has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class TransactionsPagingTest {

    /**
     * Milliseconds in one day, used to move a purchase time back by whole days.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /** Noon, so a few minutes either way stay on the same day in any time zone offset under 12 h. */
    private static final long NOON = 20_000L * DAY + DAY / 2;

    private ScreenHarness app;

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
    }

    @Before
    public void setUp() {
        app = ScreenHarness.start();
    }

    @After
    public void tearDown() {
        ScreenHarness.close();
    }

    /**
     * Builds a JSON array of count completed purchases with fresh ids, the first at firstTime and
     * each next one step ms older; page(20, NOON, 60_000L) spans NOON back to 19 minutes before
     * it, all on one day.
     */
    private static String page(int count, long firstTime, long step) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            // A comma before every element but the first keeps the array valid JSON; count 0 gives
            // "[]".
            if (i > 0) json.append(',');
            json.append(Backend.purchase(UUID.randomUUID(), "COMPLETED", firstTime - i * step));
        }
        return json.append(']').toString();
    }

    private TransactionsViewModel model() {
        // An empty SavedStateHandle gives the model no saved paging position to resume from.
        ViewModelFactory factory = new ViewModelFactory(app.component, null, new SavedStateHandle());
        return (TransactionsViewModel) factory.transactionsProvider.get();
    }

    private void load(TransactionsViewModel model) {
        model.getMoreTransactions();
        // Waiting for loading to finish lets the assertions read the settled result or failure of
        // the page just asked for.
        ScreenHarness.await(() -> !model.uiState.getValue().isLoading);
    }

    private static List<ViewItem.Kind> kinds(TransactionsViewState state) {
        List<ViewItem.Kind> kinds = new ArrayList<>();
        for (ViewItem item : state.viewItems) kinds.add(item.getKind());
        return kinds;
    }

    private HttpUrl lastListCall() {
        List<okhttp3.Request> calls = app.backend.calls("/transactions");
        // Throws IndexOutOfBoundsException if no /transactions request was recorded, since get(-1)
        // is out of range.
        return calls.get(calls.size() - 1).url();
    }

    @Test
    public void fullPageThenShortPageEndsPaging() {
        TransactionsViewModel model = model();
        app.backend.on("GET transactions", page(20, NOON, 60_000L));
        load(model);

        HttpUrl first = lastListCall();
        assertEquals("0", first.queryParameter("offset"));
        assertEquals("20", first.queryParameter("limit"));
        TransactionsViewState state = model.uiState.getValue();
        assertNull(state.failure);
        // One date row, 20 transactions and a footer that still expects more.
        assertEquals(22, state.viewItems.size());
        assertEquals(ViewItem.Kind.Date, state.viewItems.get(0).getKind());
        assertEquals(new ViewItem.FooterItem(false), state.viewItems.get(21));

        // The next page (offset 20) is a short one, from the day before: paging ends.
        app.backend.on("GET transactions", page(3, NOON - DAY, 60_000L));
        load(model);
        assertEquals("20", lastListCall().queryParameter("offset"));
        state = model.uiState.getValue();
        List<ViewItem.Kind> kinds = kinds(state);
        // A date row per day, the 23 transactions, and the footer, now exhausted, last.
        assertEquals(2, java.util.Collections.frequency(kinds, ViewItem.Kind.Date));
        assertEquals(23, java.util.Collections.frequency(kinds, ViewItem.Kind.Item));
        assertEquals(new ViewItem.FooterItem(true), state.viewItems.get(kinds.size() - 1));

        // Request counts before and after one more load must match: once the footer reads ended,
        // no request goes out.
        int calls = app.backend.calls("/transactions").size();
        model.getMoreTransactions();
        ScreenHarness.await(() -> true);
        assertEquals(calls, app.backend.calls("/transactions").size());
    }

    @Test
    public void rowsAreNewestFirstWithoutDuplicatesAndADateRowPerDay() {
        TransactionsViewModel model = model();
        UUID today = UUID.randomUUID();
        UUID yesterday = UUID.randomUUID();
        // The reply lists yesterday before today, so the order asserted below comes from the
        // model's sorting, not from the backend.
        app.backend.on("GET transactions",
                "[" + Backend.purchase(yesterday, "COMPLETED", NOON - DAY) + "," + Backend.purchase(today, "COMPLETED", NOON) + "]");
        load(model);

        List<ViewItem> items = model.uiState.getValue().viewItems;
        // Five rows: date, today's purchase, date, yesterday's purchase, footer; a reply of two
        // rows is short, so the footer reads ended.
        assertEquals(5, items.size());
        // A date row carries the transaction it heads, here the newest.
        assertEquals(today, ((ViewItem.DateItem) items.get(0)).transaction.getId());
        assertEquals(today, ((ViewItem.TransactionItem) items.get(1)).transaction.getId());
        assertEquals(ViewItem.Kind.Date, items.get(2).getKind());
        assertEquals(yesterday, ((ViewItem.TransactionItem) items.get(3)).transaction.getId());
        assertEquals(new ViewItem.FooterItem(true), items.get(4));
    }

    @Test
    public void pollOfTheFirstPageAddsOnlyNewTransactions() {
        TransactionsViewModel model = model();
        UUID old = UUID.randomUUID();
        app.backend.on("GET transactions", "[" + Backend.purchase(old, "COMPLETED", NOON) + "]");
        load(model);

        UUID newer = UUID.randomUUID();
        // The poll's reply repeats the already listed purchase next to a newer one, so a merge
        // that ignored ids would list it twice.
        app.backend.on("GET transactions",
                "[" + Backend.purchase(newer, "COMPLETED", NOON + 60_000L) + "," + Backend.purchase(old, "COMPLETED", NOON) + "]");
        // The poll runs on the view model's (main) context: block a worker on it while the main
        // looper runs here.
        Thread poll = new Thread(() -> {
            try {
                // runBlocking drives the suspend call from Java by passing the continuation; the
                // thread ends when the poll returns, which the await below watches.
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> model.getTransactionDetails(cont));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        poll.start();
        ScreenHarness.await(() -> !poll.isAlive());

        List<ViewItem> items = model.uiState.getValue().viewItems;
        // Date, newer, old, footer: the transaction already listed is not repeated.
        assertEquals(4, items.size());
        assertEquals(newer, ((ViewItem.TransactionItem) items.get(1)).transaction.getId());
        assertEquals(old, ((ViewItem.TransactionItem) items.get(2)).transaction.getId());
    }

    @Test
    public void failedPageKeepsTheListAndIsAskedForAgain() {
        TransactionsViewModel model = model();
        app.backend.on("GET transactions", page(20, NOON, 60_000L));
        load(model);
        List<ViewItem> before = model.uiState.getValue().viewItems;

        // A 500 on the next page has to leave the listed rows as they were and set only the
        // failure.
        app.backend.fail("GET transactions", 500);
        load(model);
        TransactionsViewState failed = model.uiState.getValue();
        assertNotNull(failed.failure);
        assertEquals(before, failed.viewItems);

        // The page that failed is the one asked for again, and its success clears the failure.
        app.backend.on("GET transactions", page(2, NOON - DAY, 60_000L));
        load(model);
        // Offset 20 again shows that the failed page did not advance the offset.
        assertEquals("20", lastListCall().queryParameter("offset"));
        assertNull(model.uiState.getValue().failure);
        assertFalse(model.uiState.getValue().isLoading);
    }

    @Test
    public void emptyFirstPageHasNoRowsAtAll() {
        TransactionsViewModel model = model();
        app.backend.on("GET transactions", "[]");
        load(model);
        // An empty first page yields no date row and no footer either, not just no transactions.
        assertTrue(model.uiState.getValue().viewItems.isEmpty());
    }
}
