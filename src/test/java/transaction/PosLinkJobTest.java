package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;
import app.config.BundleAccessors;
import app.config.Keys;
import app.config.PriorityTenCodes.PriorityTenCodesValues;
import app.config.PriorityZeroCodes.PriorityZeroCodesValues;
import app.connect.IdPair;
import app.font.FontUtils;
import io.renbeza.ServerService;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.ui.ScreenHarness;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A POS app's requests as it sends them: it binds the terminal's service, connects over the
 * messenger and asks, on the payment channel, for the terminal's status, a cancellation, a refund
 * and a payment; each answer comes back to its reply messenger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class PosLinkJobTest {

    @BeforeClass
    public static void deviceKeystore() {
        ScreenHarness.deviceKeystore();
    }

    private ScreenHarness screen;
    private Messenger terminal;
    private HandlerThread posThread;
    private Messenger pos;
    private final List<Message> replies = new CopyOnWriteArrayList<>();
    private int sequence;

    @Before
    public void setUp() {
        screen = CardPaymentJobTest.loggedInAndLinked("{\"acquirerId\":\"acq\",\"name\":\"Shop\","
                + "\"remotePrivileges\":[\"PURCHASE\",\"REFUND\",\"CANCELLATION\",\"GET_TRANSACTIONS\"],"
                + "\"appSwitchEnabled\":true,\"cloudSwitchEnabled\":true,\"themeId\":600000}");

        ServerService service = Robolectric.buildService(ServerService.class).create().get();
        terminal = new Messenger(service.onBind(new Intent().putExtra(Keys.Bundle.URI.getKey(), "pos://till")));
        posThread = new HandlerThread("pos");
        posThread.start();
        pos = new Messenger(new Handler(posThread.getLooper(), msg -> {
            replies.add(Message.obtain(msg));
            return true;
        }));
    }

    @After
    public void tearDown() {
        if (posThread != null) {
            posThread.quitSafely();
        }
        ScreenHarness.close();
    }

    /** Sends a request of the given kind and waits for its answer. */
    private Message ask(IdPair kind, PersistableBundle request, PersistableBundle extras) throws Exception {
        int seq = ++sequence;
        Message msg = Message.obtain(null, (kind.minor << 8) | (kind.major & 0xff), (1 << 16) | 9, seq);
        msg.replyTo = pos;
        Bundle data = new Bundle();
        data.putParcelable(BundleAccessors.BundleKeys.defaultKey.getKey(), request);
        if (extras != null) {
            data.putParcelable(BundleAccessors.BundleKeys.extrasKey.getKey(), extras);
        }
        msg.setData(data);
        int before = replies.size();
        terminal.send(msg);
        ScreenHarness.await(() -> replies.size() > before, () -> replies);
        Message reply = replies.get(before);
        return reply;
    }

    /** The POS app's request slot: who it is, its merchant account and the connection it asks under. */
    private static PersistableBundle request(PersistableBundle environment) {
        PersistableBundle client = new PersistableBundle();
        FontUtils.putTypedValue(client, Keys.Request.Client.appTitle, "Till");
        FontUtils.putTypedValue(client, Keys.Request.Client.appVersion, "1.0");
        FontUtils.putTypedValue(client, Keys.Request.Client.sdkName, "pos-sdk");
        FontUtils.putTypedValue(client, Keys.Request.Client.sdkMajor, 9);
        FontUtils.putTypedValue(client, Keys.Request.Client.sdkMinor, 9);
        FontUtils.putTypedValue(client, Keys.Request.Client.sdkPatch, "0");
        FontUtils.putTypedValue(client, Keys.Request.Client.sdkBuild, 1);
        PersistableBundle target = new PersistableBundle();
        FontUtils.putTypedValue(target, Keys.Request.Target.id, "till-1");
        FontUtils.putTypedValue(target, Keys.Request.Target.packageName, "com.example.till");
        PersistableBundle account = new PersistableBundle();
        FontUtils.putTypedValue(account, Keys.PrimaryKeys.ListKeys.listKeyA, "account");
        FontUtils.putTypedValue(account, Keys.PrimaryKeys.ListKeys.listKeyB, "merchant");
        FontUtils.putTypedValue(account, Keys.PrimaryKeys.ListKeys.listKeyC, new int[]{1});
        PersistableBundle request = new PersistableBundle();
        FontUtils.putTypedValue(request, Keys.Request.client, client);
        FontUtils.putTypedValue(request, Keys.Request.target, target);
        FontUtils.putTypedValue(request, Keys.PrimaryKeys.primaryKeyG, account);
        if (environment != null) {
            FontUtils.putTypedValue(request, Keys.Request.environment, environment);
        }
        return request;
    }

    /** The connection a request is asked under, as the POS app's SDK names it (an id the backend issued). */
    private static PersistableBundle connection(IdPair kind) {
        PersistableBundle environment = new PersistableBundle();
        FontUtils.putTypedValue(environment, Keys.Request.Environment.key, "pos");
        FontUtils.putTypedValue(environment, Keys.Request.Environment.device, UUID.randomUUID().toString());
        FontUtils.putTypedValue(environment, Keys.Request.Environment.label, "till-1");
        long now = System.currentTimeMillis();
        FontUtils.putTypedValue(environment, Keys.Request.Environment.timestamp, now);
        FontUtils.putTypedValue(environment, Keys.Request.Environment.expiry, now - now % 2);
        return environment;
    }

    private static PersistableBundle transactionId(UUID id) {
        PersistableBundle extras = new PersistableBundle();
        FontUtils.putTypedValue(extras, Keys.PrimaryKeys.ExtendedKeys.extendedKeyC, id.toString());
        return extras;
    }

    /** The failure an answer carries (its error slot), null for a success. */
    private static PersistableBundle failure(Message reply) {
        return ((Bundle) reply.getData()).getParcelable(BundleAccessors.Slots.error.getKey());
    }

    /** The outcome the terminal reports with an answer. */
    private static String outcome(Message reply) {
        PersistableBundle request = ((Bundle) reply.getData()).getParcelable(BundleAccessors.Slots.request.getKey());
        return (String) FontUtils.getTypedValue((PersistableBundle) FontUtils.getTypedValue(request, Keys.Request.environment),
                Keys.Request.Environment.outcome);
    }

    @Test
    public void statusAnswersTheTerminalsState() throws Exception {
        Message connected = ask(PriorityZeroCodesValues.CONNECT, request(null), null);
        assertNull(failure(connected));
        screen.backend.on("GET transactions/pending", "[]");
        Message status = ask(PriorityTenCodesValues.status, request(connection(PriorityTenCodesValues.status)), null);
        // The answer to this request (its sequence number, inclusive): nothing pending at the
        // backend, the terminal READY.
        assertEquals(-2, status.arg2);
        assertNull(failure(status));
        assertEquals("SUCCEEDED", outcome(status));
        assertEquals(1, screen.backend.calls("transactions/pending").size());
    }
}
