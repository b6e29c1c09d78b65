package io.renbeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import app.context.SdkContextImpl;
import app.payment2.Deployment;
import app.payment3.Money;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import testing.EmvKernel;
import testing.SamDevice;
import transaction.CardPaymentJobTest;
import transaction.TransactionManager;

/**
 * The push path from the app's start, as the device delivers it: Firebase's default app comes up
 * with the app (its init provider, from the app's own Firebase values), the terminal is logged in
 * and linked (CardPaymentJobTest) on a phone that is online, and Firebase hands the push service
 * (PushService) a new token and the backend's data messages ("type", "body"). What the pushes
 * start runs as the app enqueued it, through WorkManager, against testing.Backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class, shadows = {SamDevice.class, EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class})
public class PushJobTest {

    private static final String STORE = "{\"id\":7,\"onlineMerchantId\":\"M7\",\"name\":\"Shop 7\",\"city\":\"Berlin\",\"countryCode\":\"DE\"}";

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
    }

    private ScreenHarness screen;
    private PushService service;

    @Before
    public void setUp() throws Exception {
        screen = started("\"localPrivileges\":[\"CONFIG\",\"CHANGE_STORE\",\"PURCHASE\"],"
                + "\"remotePrivileges\":[\"PURCHASE\",\"GET_TRANSACTIONS\"],\"cloudSwitchEnabled\":true");
        service = Robolectric.buildService(PushService.class).create().get();
    }

    /**
     * A phone on a validated network (WorkManager runs network work only then), Firebase's default
     * app started by its provider as the process starts, the terminal logged in and linked, its
     * merchant granting the privileges given (JSON members). The session's start queued the UDP
     * config work (800, GET device-properties); the terminal goes on once it ended.
     */
    public static ScreenHarness started(String privileges) throws Exception {
        phoneOnline(true);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        ScreenHarness screen = CardPaymentJobTest.loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\"," + privileges + ",\"themeId\":600000}");
        screen.backend.on("GET device-properties", "{}");
        ranOnce(-800);
        return screen;
    }

    @After
    public void tearDown() throws Exception {
        ScreenHarness.close();
        endProcess();
    }

    /** The process ends: Firebase's apps with it. */
    public static void endProcess() {
        for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) {
            app.delete();
        }
    }

    /** The phone's Wi-Fi (unmetered) reaches the internet (validated) or not. */
    public static void phoneOnline(boolean online) {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (online) {
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        }
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
    }

    /** Waits until the app's one-time work of the id (its unique name) was queued and has ended. */
    public static void ranOnce(int work) {
        ScreenHarness.await(() -> !runs(work).isEmpty() && runs(work).stream().allMatch(run -> run.getState().isFinished()),
                () -> "work " + work + ": " + runs(work));
    }

    /** The runs of the app's one-time work of the id (its unique name). */
    public static List<WorkInfo> runs(int work) {
        try {
            return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(String.valueOf(work)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A data message as the backend sends it through Firebase. */
    public static RemoteMessage push(String type, String body) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("body", body);
        data.putLong("google.sent_time", System.currentTimeMillis());
        return new RemoteMessage(data);
    }

    private static String body(Request request) {
        Buffer buffer = new Buffer();
        try {
            request.body().writeTo(buffer);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return buffer.readUtf8();
    }

    @Test
    public void pushesReachTheirEffects() throws Exception {
        SdkContextImpl session = screen.session;

        // A new token is registered at the backend (work 900).
        screen.backend.on("POST push-registrations", "{}");
        service.onNewToken("token-1");
        ranOnce(-900);
        assertEquals("{\"provider\":\"FCM\",\"token\":\"token-1\"}", body(screen.backend.calls("push-registrations").get(0)));
        // Firebase hands the same token again: it is not registered again (checked at the end).
        service.onNewToken("token-1");

        // A ping push: the terminal pings the backend with the push's token (work 700).
        screen.backend.on("POST terminals/T0001/ping", "{}");
        service.onMessageReceived(push("PingPush", "{\"sent\":1,\"token\":\"ping-1\"}"));
        ranOnce(-700);
        assertTrue(body(screen.backend.calls("terminals/T0001/ping").get(0)).contains("\"token\":\"ping-1\""));

        // A terminal config push: the config update runs in the background (work 200) and the
        // terminal runs the store's new config.
        screen.backend.on("GET stores", "[" + STORE + "]");
        screen.backend.on("GET stores/7", STORE);
        screen.backend.on("GET stores/linked", "{\"linked\":[" + STORE + "]}");
        screen.backend.on("POST stores/7/link", "{\"storeId\":7,\"terminalConfigId\":\"tc-8\"}");
        screen.backend.on("GET terminal-config/tc-8", "{\"terminalIdentification\":\"T0000008\",\"merchantId\":\"M7\",\"defaultCurrencyCode\":\"EUR\","
                + "\"kpMac\":\"00\",\"terminalPublicKeys\":\"AQID\",\"cardTypeData\":\"BAUG\",\"kernelData\":\"BwgJ\"}");
        service.onMessageReceived(push("TerminalConfigPush", "{\"sent\":1,\"terminalConfigId\":\"tc-8\"}"));
        ranOnce(-200);
        assertEquals("tc-8", session.getAppState().getCurrentConfig().record.label);
        assertEquals("T0000008", session.getAppState().getCurrentConfig().record.id);

        // A pending-transaction push: the terminal fetches the pending request and runs it, as
        // a payment for the backend, of its amount under its request id.
        String request = "6f1c2a9e-0000-4000-8000-000000000009";
        long now = System.currentTimeMillis();
        screen.backend.on("GET transactions/pending/" + request, "{\"actionRequestId\":\"" + request + "\",\"action\":\"PAYMENT\","
                + "\"createdAt\":\"" + now + "\",\"expiresAt\":\"" + (now + 600_000) + "\",\"options\":{},"
                + "\"transaction\":{\"transactionId\":\"6f1c2a9e-0000-4000-8000-000000000010\",\"amount\":1250,\"currencyCode\":\"EUR\",\"transactionType\":\"PURCHASE\",\"state\":\"CREATED\"}}");
        service.onMessageReceived(push("PendingTransactionPush", "{\"sent\":1,\"actionRequestId\":\"" + request + "\"}"));
        TransactionManager payments = session.getCaptureSettings();
        ScreenHarness.await(() -> payments.current != null, () -> screen.backend.calls);
        transaction.Transaction2 payment = payments.current.stateHolder.getSnapshot();
        assertEquals(Deployment.BACKEND, payment.context.deployment);
        assertEquals(java.util.UUID.fromString(request), payment.context.connectionId.uuid);
        assertEquals(new Money(1250, java.util.Currency.getInstance("EUR")), payment.context.money);
        assertEquals(1, screen.backend.calls("push-registrations").size());
    }
}
