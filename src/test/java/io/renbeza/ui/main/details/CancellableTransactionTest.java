package io.renbeza.ui.main.details;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;
import app.di.ViewModelFactory;
import app.payment2.Deployment;
import app.ui.main.TransactionDetailsViewState;
import config.flow.ConfigStore;
import io.renbeza.ui.ScreenHarness;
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
import result.AsyncResult;
import app.net.ClientDefaults;
import app.payment2.Transaction2;
import app.receipt.TransactionMapperKt;
import com.squareup.moshi.Moshi;
import io.renbeza.sdk.internal.rest.response.TransactionData;

/**
 * The details screen offers "cancel transaction" only for a completed purchase that the backend
 * returned, made within the merchant's cancellation window, when the terminal holds the
 * CANCELLATION privilege and the screen was opened as cancellable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class CancellableTransactionTest {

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

    /** Links the merchant the way the config flow stores it (ConfigStore.sync over GET merchant). */
    private void merchant(String privileges, long windowMillis) {
        app.backend.on("GET merchant", "{\"acquirerId\":\"acq\",\"name\":\"Shop\",\"localPrivileges\":["
                + privileges + "],\"themeId\":" + windowMillis + "}");
        ScreenHarness.offMain(() -> ConfigStore.sync(app.component.getSdkSession(), null, Deployment.APP));
    }

    /** A transaction as the backend lists it, mapped to its record the way the app maps it. */
    private static Transaction2 transaction(String type, String state, long ageMillis) {
        String json = "{\"transactionId\":\"" + UUID.randomUUID() + "\",\"storeId\":7,\"amount\":1250,"
                + "\"currencyCode\":\"EUR\",\"transactionType\":\"" + type + "\",\"state\":\"" + state
                + "\",\"transactionDate\":\"" + (System.currentTimeMillis() - ageMillis) + "\"}";
        try {
            Moshi moshi = (Moshi) ClientDefaults.marshaller.moshi.getValue();
            return TransactionMapperKt.toRecord(moshi.adapter(TransactionData.class).fromJson(json), null, null, 6);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The details screen's view model for a transaction the backend does not find. */
    private TransactionDetailsViewModel details(boolean openedCancellable) {
        Map<String, Object> args = new HashMap<>();
        args.put("transactionId", UUID.randomUUID().toString());
        args.put("cancellable", openedCancellable);
        ViewModelFactory factory = new ViewModelFactory(app.component, null, new SavedStateHandle(args));
        TransactionDetailsViewModel model = (TransactionDetailsViewModel) factory.transactionDetailsProvider.get();
        ScreenHarness.await(() -> model.state.getValue().transactionOutcome != null);
        return model;
    }

    @Test
    public void recentCompletedPurchaseIsCancellable() {
        merchant("\"CANCELLATION\"", 600_000L);
        assertTrue(details(true).isCancellable(transaction("PURCHASE", "COMPLETED", 60_000L)));
    }

    @Test
    public void eachRuleAloneRefusesCancellation() {
        merchant("\"CANCELLATION\"", 600_000L);
        TransactionDetailsViewModel model = details(true);
        assertFalse("refund", model.isCancellable(transaction("REFUND", "COMPLETED", 60_000L)));
        assertFalse("declined", model.isCancellable(transaction("PURCHASE", "DECLINED", 60_000L)));
        assertFalse("outside the window", model.isCancellable(transaction("PURCHASE", "COMPLETED", 660_000L)));
        assertFalse("not retrieved", model.isCancellable(null));
        assertFalse("opened as not cancellable",
                details(false).isCancellable(transaction("PURCHASE", "COMPLETED", 60_000L)));
        // A lookup that fails leaves the screen without the cancel button.
        TransactionDetailsViewState state = model.state.getValue();
        assertTrue(state.transactionOutcome instanceof AsyncResult.Failure);
        assertFalse(state.isCancellable);
        assertFalse(state.isLoading);
    }

    @Test
    public void cancellationPrivilegeIsRequired() {
        merchant("\"PURCHASE\",\"REFUND\"", 600_000L);
        assertFalse(details(true).isCancellable(transaction("PURCHASE", "COMPLETED", 60_000L)));
    }
}
