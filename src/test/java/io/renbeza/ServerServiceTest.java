package io.renbeza;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.IBinder;
import app.config.Keys;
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
 * purged it; a bind without a name is refused.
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
}
