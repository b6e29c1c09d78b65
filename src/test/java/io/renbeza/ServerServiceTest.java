package io.renbeza;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;
import app.config.BundleAccessors;
import app.config.Keys;
import app.config.PriorityZeroCodes;
import app.context.SessionRegistry;
import app.payment.Dispatcher;
import app.payment2.Deployment;
import app.context.TestSessions;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The bound service POS apps reach the terminal through: a bind that names the POS app gets the
 * session's messenger, the same one while its connection lives and a new one after an unbind
 * purged it; a bind without a name is refused. Over the messenger a request reaches the session's
 * handlers only when it is well formed (a reply messenger and its request slot).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class ServerServiceTest {

    private ServerService service;

    @Before
    public void setUp() {
        TestSessions.freshApp();
        service = Robolectric.buildService(ServerService.class).create().get();
    }

    @After
    public void tearDown() {
        TestSessions.close();
    }

    private static Intent pos() {
        return new Intent().putExtra(Keys.Bundle.URI.getKey(), "pos://till");
    }

    @Test
    public void aPosAppThatNamesItselfGetsTheSessionsMessenger() {
        assertNull(service.onBind(new Intent()));

        IBinder binder = service.onBind(pos());
        assertNotNull(binder);
        assertSame(binder, service.onBind(pos()));

        service.onUnbind(pos());
        IBinder next = service.onBind(pos());
        assertNotNull(next);
        assertNotSame(binder, next);
    }

    @Test
    public void onlyAWellFormedRequestReachesTheHandlers() throws Exception {
        Messenger server = new Messenger(service.onBind(pos()));
        Dispatcher dispatcher = SessionRegistry.resolveSession(service, Deployment.POS, false, false).serverHolder.get();
        Messenger pos = new Messenger(new Handler(Looper.getMainLooper()));

        server.send(ping(pos, 1, false));
        server.send(ping(null, 2, true));
        Thread.sleep(1000);
        assertTrue(dispatcher.handlers.isEmpty());

        server.send(ping(pos, 3, true));
        long end = System.currentTimeMillis() + 10_000;
        while (dispatcher.handlers.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse("a well-formed ping reached no handler", dispatcher.handlers.isEmpty());
    }

    /** A PING of protocol 1.9 under the given sequence number, with or without its request slot. */
    private static Message ping(Messenger replyTo, int sequence, boolean withRequest) {
        // The inverse of CoreUtils.fromCode: the id's minor part above its major byte.
        app.connect.IdPair id = PriorityZeroCodes.PriorityZeroCodesValues.PING;
        Message msg = Message.obtain(null, (id.minor << 8) | (id.major & 0xff), (1 << 16) | 9, sequence);
        msg.replyTo = replyTo;
        if (withRequest) {
            PersistableBundle request = new PersistableBundle();
            request.putString("pos", "till");
            Bundle data = new Bundle();
            data.putParcelable(BundleAccessors.BundleKeys.defaultKey.getKey(), request);
            msg.setData(data);
        }
        return msg;
    }
}
