/*
 * Robolectric tests build a fresh app session for each test and reach its device checks through
 * the permission requester's model, cast to FeatureConfig. Each test changes Android state through
 * shadows (the NFC adapter, the NFC system feature, the location providers) or feeds the session a
 * ServerTime update. It then calls getState on the check directly, and each result reflects the
 * change made just before it.
 */
package app.device.check;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import app.capability.CapabilityProvider.Availability;
import app.common2.ServerTime;
import app.context.SdkContextImpl;
import app.context.TestSessions;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The device checks of the session's runtime requirement (what the status screen and the payment
 * start rest on): each reads its condition from Android and gives ENABLED, RESTRICTED, DISABLED or
 * NOT_SUPPORTED.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = io.renbeza.app.RenbezaApplication.class)
public class DeviceChecksTest {

    /**
     * The Robolectric application, whose package manager and system services the tests alter.
     */
    private Application app;
    private SdkContextImpl session;

    /**
     * The NFC feature and permission are granted before the session is built, so checks start on a
     * device with NFC; a test that wants otherwise changes this afterwards.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(app).grantPermissions(Manifest.permission.NFC);
        session = TestSessions.freshApp().getRenbezaComponent().session;
    }

    @After
    public void tearDown() {
        // Closes the session so the next test's freshApp starts from nothing.
        TestSessions.close();
    }

    /** The checks, as the session's requirement hands them out (its model is the device monitor). */
    private FeatureConfig checks() {
        // The cast holds only while the requester's model is a FeatureConfig.
        return (FeatureConfig) session.getPermissionRequester().getModel();
    }

    @Test
    public void nfcFollowsTheAdapter() {
        // The phone's NFC service (AppUnderTest.nfcOn) before the session is built.
        NfcAdapter adapter = testing.AppUnderTest.nfcOn();
        // The session is rebuilt after nfcOn so it sees the installed adapter; the one from setUp
        // was built before it existed.
        session = TestSessions.freshApp().getRenbezaComponent().session;
        // getRoutingConfig hands out the NFC check.
        NfcCheck nfc = checks().getRoutingConfig();

        shadowOf(adapter).setEnabled(true);
        assertEquals(Availability.ENABLED, nfc.getState());
        shadowOf(adapter).setEnabled(false);
        assertEquals(Availability.DISABLED, nfc.getState());
    }

    @Test
    public void withoutNfcHardwareNfcIsNotSupported() {
        // The feature is removed after the session is built, and the check still answers
        // NOT_SUPPORTED, so the hardware is read when the state is asked for.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, false);
        assertEquals(Availability.NOT_SUPPORTED, checks().getRoutingConfig().getState());
    }

    @Test
    public void locationCountsOnlyARealProvider() {
        LocationCheck location = checks().getDeviceServices();
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Every provider is switched off first so that only the ones enabled below decide the
        // result.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        // The passive provider alone still yields DISABLED.
        shadowOf(manager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, true);
        assertEquals(Availability.DISABLED, location.getState());

        // Enabling GPS turns the same check to ENABLED.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(Availability.ENABLED, location.getState());
    }

    @Test
    public void timeIsRestrictedUntilTheServerClockIsKnownAndDisabledWhenFarOff() {
        TimeCheck time = checks().getLimitsConfig();
        // A new session has read no server clock yet.
        assertEquals(Availability.RESTRICTED, time.getState());

        // The server clock is set 13 hours ahead of local now, and then 5 hours behind; both
        // offsets yield DISABLED.
        long now = System.currentTimeMillis();
        session.applyUpdate(new ServerTime("Date", now + TimeUnit.HOURS.toMillis(13), now));
        assertEquals(Availability.DISABLED, time.getState());
        session.applyUpdate(new ServerTime("Date", now - TimeUnit.HOURS.toMillis(5), now));
        assertEquals(Availability.DISABLED, time.getState());
    }
}
