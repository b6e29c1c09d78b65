/*
 * Starts a new app session for each test and answers its backend calls from the routes map, which
 * the test fills. The cancellation view model is created through ViewModelFactory with a
 * SavedStateHandle holding TRANSACTION_ID, as the details screen passes it. The test runs the main
 * looper until loading ends, then checks the requests in the order sent and the transaction in the
 * final state. The session is closed after every test.
 */
package io.renbeza.ui.cancellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;
import app.di.ViewModelFactory;
import app.payment2.Transaction2;
import app.context.TestSessions;
import app.di.AppComponent;
import io.renbeza.ui.ScreenHarness;
import testing.Backend;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cancellation screen as the details screen launches it (TRANSACTION_ID): the backend is asked
 * to cancel, the transaction is polled until it is cancelled, and the outcome carries its receipt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class CancellationJobTest {

    private AppComponent component;
    /**
     * Backend.routes gets this map in setUp and the test fills it afterwards, so routes are looked
     * up when each call is made.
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
        backend = Backend.routes(component.getRenbezaComponent().session, routes);
    }

    @After
    public void tearDown() {
        // Closes the session so the next test's freshApp starts without it.
        TestSessions.close();
    }

    @Test
    public void cancellationIsAskedForAndItsOutcomeShownWithTheReceipt() {
        UUID id = UUID.randomUUID();
        // The cancel call answers CANCELLING and the GET answers CANCELLED, so the first poll
        // already finds the transaction cancelled.
        routes.put("POST transactions/" + id + "/cancel", "{\"transactionId\":\"" + id + "\",\"state\":\"CANCELLING\"}");
        routes.put("GET transactions/" + id, Backend.purchase(id, "CANCELLED", System.currentTimeMillis()));
        // Store 7's address, from which the receipt takes the store name "Shop".
        routes.put("GET stores/7", "{\"id\":7,\"name\":\"Shop\",\"address1\":\"Main St 1\",\"zip\":\"1000\",\"city\":\"Town\",\"countryCode\":\"DK\"}");
        CancellationViewModel model = (CancellationViewModel) new ViewModelFactory(component, null,
                new SavedStateHandle(Collections.singletonMap("TRANSACTION_ID", id.toString()))).cancellationProvider.get();
        // On a timeout the message shows the view state and every request sent.
        ScreenHarness.await(() -> !model.state.getValue().isLoading, () -> model.state.getValue() + " " + backend.sent);
        // The cancel request (an app transaction: not automatic), then the poll that finds it cancelled.
        assertEquals("POST /api-gateway/transactions/" + id + "/cancel {\"automatic\":false}", backend.sent.get(0));
        // The space after the id makes sure the polled path ends there and is not some longer
        // path.
        assertTrue(backend.sent.get(1), backend.sent.get(1).startsWith("GET /api-gateway/transactions/" + id + " "));
        Transaction2 cancelled = (Transaction2) model.state.getValue().transactionResult.getOrNull();
        assertEquals(Transaction2.TransactionState2.CANCELLED, cancelled.getState());
        // The receipt printed with no extra argument contains the store name from the stores/7
        // route.
        assertTrue(cancelled.getPaymentMethod().print(null).contains("Shop"));
    }
}
