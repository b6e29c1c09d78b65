/*
 * Runs the transaction details view models against a scripted backend instead of the screen. setUp
 * builds a fresh app component and binds Backend.routes to its session and the routes map. Tests
 * fill or replace map entries before the list and details load. backendWithOnePurchase first syncs
 * the merchant configuration, because cancellability depends on it. openFirstRow then loads the
 * list's first page and opens details the way the list does. The e-mail test inspects
 * backend.sent, which records the outgoing requests.
 */
package io.renbeza.ui.main.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import app.di.ViewModelFactory;
import app.payment2.Deployment;
import app.payment2.Transaction2;
import app.ui.main.TransactionDetailsViewState;
import config.flow.ConfigStore;
import app.context.TestSessions;
import app.di.AppComponent;
import io.renbeza.ui.ScreenHarness;
import testing.Backend;
import io.renbeza.ui.main.transactions.TransactionsViewModel;
import io.renbeza.ui.main.transactions.TransactionsViewState.ViewItem;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import result.AsyncResult;

/**
 * The transaction details screen as the transactions list opens it: the transaction with its
 * receipt (the store it ran at printed on it), and the e-mail receipt sent from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class TransactionDetailsJobTest {

    private AppComponent component;
    /**
     * Keys are a method and a path such as "GET transactions/<id>"; values are the JSON bodies the
     * backend answers with.
     */
    private final Map<String, String> routes = new HashMap<>();
    private Backend backend;

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
    }

    @Before
    public void setUp() throws Exception {
        component = TestSessions.freshApp();
        // Bound to this component's session, so only requests from this test's app hit these
        // routes.
        backend = Backend.routes(component.getRenbezaComponent().session, routes);
    }

    @After
    public void tearDown() {
        TestSessions.close();
    }

    /** A merchant linked with the cancellation privilege, a completed purchase of store 7 and that store. */
    private UUID backendWithOnePurchase() {
        UUID id = UUID.randomUUID();
        // Dated at the current time, so the purchase's age is near zero and it passes the
        // isCancellable check at 366.
        String purchase = Backend.purchase(id, "COMPLETED", System.currentTimeMillis());
        routes.put("GET merchant", "{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":[\"CANCELLATION\"],\"themeId\":600000}");
        routes.put("GET transactions", "[" + purchase + "]");
        // The details screen fetches the transaction again by id, so it gets the same body the
        // list shows.
        routes.put("GET transactions/" + id, purchase);
        // The receipt prints the store from this response; 368 checks its name and address appear.
        routes.put("GET stores/7", "{\"id\":7,\"name\":\"Corner Shop\",\"address1\":\"Main St 1\",\"zip\":\"1000\",\"city\":\"Town\",\"countryCode\":\"DK\"}");
        // Runs off the main thread and stores the merchant's privileges, which must be in place
        // before details decide whether to offer cancelling.
        ScreenHarness.offMain(() -> ConfigStore.sync(component.getSdkSession(), null, Deployment.APP));
        return id;
    }

    /** The list's first page, then the details of its first row as TransactionsFragment opens them. */
    private TransactionDetailsViewModel openFirstRow() {
        TransactionsViewModel list = (TransactionsViewModel) new ViewModelFactory(component, null, new SavedStateHandle())
                .transactionsProvider.get();
        // Loads the first page; the wait below ends when loading is done, with or without an
        // error.
        list.getMoreTransactions();
        ScreenHarness.await(() -> !list.uiState.getValue().isLoading);
        // Index 1 is taken as the first transaction row; the cast fails if another kind of item is
        // there.
        ViewItem.TransactionItem row = (ViewItem.TransactionItem) list.uiState.getValue().viewItems.get(1);
        Map<String, Object> args = new HashMap<>();
        args.put("transactionId", row.transaction.getId().toString());
        // The details screen offers cancelling only when opened as cancellable, so false here
        // would turn off isCancellable.
        args.put("cancellable", true);
        TransactionDetailsViewModel details = (TransactionDetailsViewModel) new ViewModelFactory(component, null,
                new SavedStateHandle(args)).transactionDetailsProvider.get();
        ScreenHarness.await(() -> !details.state.getValue().isLoading, details.state::getValue);
        return details;
    }

    @Test
    public void detailsOpenedFromTheListShowTheTransactionAndItsReceipt() {
        UUID id = backendWithOnePurchase();
        TransactionDetailsViewState state = openFirstRow().state.getValue();

        Transaction2 transaction = state.transactionOutcome.getOrNull();
        assertEquals(id, transaction.getId());
        assertEquals(Transaction2.TransactionState2.COMPLETED, transaction.getState());
        assertTrue(state.isCancellable);
        // print(null) renders the receipt as plain text lines, which the checks below search.
        String receipt = DetailsExtensionsKt.getReceipt(transaction).print(null);
        assertTrue(receipt, receipt.contains("Corner Shop") && receipt.contains("Main St 1") && receipt.contains("APPROVED"));
    }

    @Test
    public void aSurchargedPurchasesReceiptHasTheSubtotalSurchargeAndTotalInsteadOfTheAmountLine() {
        UUID id = backendWithOnePurchase();
        // The fee of 50 minor units is added to the same purchase body, and both routes are
        // overridden before the list loads.
        String surcharged = Backend.purchase(id, "COMPLETED", System.currentTimeMillis()).replace("}", ",\"amountFee\":50}");
        routes.put("GET transactions", "[" + surcharged + "]");
        routes.put("GET transactions/" + id, surcharged);
        String receipt = DetailsExtensionsKt.getReceipt(openFirstRow().state.getValue().transactionOutcome.getOrNull()).print(null);

        // The fee splits the amount: a 12.50 total minus the 0.50 surcharge gives the 12.00
        // purchase subtotal, each on its own line in this order.
        assertTrue(receipt, java.util.regex.Pattern.compile("^Purchase +EUR 12\\.00\nSurcharge +EUR 0\\.50\nTotal +EUR 12\\.50$",
                java.util.regex.Pattern.MULTILINE).matcher(receipt).find());
        // The single amount line with the full 12.50 must be gone, not printed alongside the
        // split.
        assertFalse(receipt, java.util.regex.Pattern.compile("^Purchase +EUR 12\\.50$", java.util.regex.Pattern.MULTILINE).matcher(receipt).find());
    }

    @Test
    public void emailReceiptIsSentToTheBackend() throws Exception {
        UUID id = backendWithOnePurchase();
        routes.put("POST transactions/" + id + "/receipt", "{}");
        TransactionDetailsViewModel details = openFirstRow();

        // As the screen's e-mail dialog does (EmailReceiptCallback): sent from the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(details), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> details.emailReceipt("buyer@example.com", continuation));
        // receiptOutcome stays null until the send finishes.
        ScreenHarness.await(() -> details.state.getValue().receiptOutcome != null, details.state::getValue);

        // Recorded calls start with the method, the path under /api-gateway and a space; requiring
        // exactly one shows the receipt was posted once.
        List<String> sent = backend.sent.stream().filter(call -> call.startsWith("POST /api-gateway/transactions/" + id + "/receipt "))
                .collect(Collectors.toList());
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("buyer@example.com"));
        assertEquals(new AsyncResult.Success<>(true), details.state.getValue().receiptOutcome.value);
    }
}
