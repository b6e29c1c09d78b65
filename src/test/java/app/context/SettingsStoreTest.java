/*
 * Exercises the session's SettingsStore on the app under test. The test covers three things:
 * clamping of the key-rotation interval on both write and read, four flags that stay off in this
 * setup whatever is written, and the app switch changing the enabled state of the ServerService
 * component. FakeAndroidKeyStore is installed once for the class, before any test touches the
 * store.
 */
package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import io.renbeza.ServerService;
import io.renbeza.app.RenbezaApplication;
import testing.AppUnderTest;
import testing.FakeAndroidKeyStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The terminal settings of the app's session, kept in its encrypted preference store: the rules
 * their validators apply on reads and writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class SettingsStoreTest {

    @BeforeClass
    public static void deviceKeystore() {
        // Installed once per class, before the first session is resolved.
        FakeAndroidKeyStore.install();
    }

    /**
     * This is the raw storage key of the interval, used below to read its stored text and to plant
     * a value directly.
     */
    private static final int KEY_ROTATION_INTERVAL = 356585623;

    @Test
    public void keyRotationIntervalIsKeptWithin1To504OnWritesAndReadsAndTheReplacedValueIsKept() {
        SdkContextImpl session = AppUnderTest.session().session;
        SettingsStore settings = session.getSettings();

        // 0 is below the range and reads back as 1; 1000 is above it and reads back as 504.
        settings.setKeyRotationInterval(0);
        assertEquals(1, settings.getKeyRotationInterval());
        settings.setKeyRotationInterval(1000);
        assertEquals(504, settings.getKeyRotationInterval());
        // The old value is what the write replaced: 1, the clamped result of the earlier write,
        // not the 0 that was asked for.
        assertEquals(1, settings.keyRotationIntervalOld.getValue());
        // The clamped value, not the requested one, is what storage holds, as text.
        assertEquals("504", settings.getStorage().get(KEY_ROTATION_INTERVAL));

        // A stored value out of range (an older version's, say) is clamped when the settings next read it.
        settings.getStorage().set(KEY_ROTATION_INTERVAL, "0");
        // A new SettingsStore reads from storage, so this checks clamping on read rather than any
        // value the first store already holds.
        assertEquals(1, new SettingsStore(session).getKeyRotationInterval());
    }

    @Test
    public void pushFlagsStayOffWithoutAPushServiceAndDebugAndMockOnTheProductionHost() {
        SdkContextImpl session = AppUnderTest.session().session;
        SettingsStore settings = session.getSettings();
        // These two preconditions are the conditions the four flags are checked under; if either
        // changes, the expectations below lose their basis.
        assertNull(session.getProximitySensor());
        assertTrue(session.getConfig().isLocked());

        settings.setCloudPushEnabled(true);
        settings.setPushEnabled(true);
        settings.setDebugEnabled(true);
        settings.mockEnabled.setValue(true);

        // Every setter above ran, yet each getter must still read false.
        assertFalse(settings.getCloudPushEnabled());
        assertFalse(settings.getPushEnabled());
        assertFalse(settings.getDebugEnabled());
        assertFalse(settings.getMockEnabled());
    }

    @Test
    public void appSwitchTurnsTheServicePosAppsBindOffAndOn() {
        SdkContextImpl session = AppUnderTest.session().session;
        Application app = RuntimeEnvironment.getApplication();
        // The switch's effect is read as the component's enabled state from the package manager.
        ComponentName server = new ComponentName(app, ServerService.class);

        session.getSettings().setAppSwitchEnabled(false);
        // Off must disable the component, and the getter must report false.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(server));
        assertFalse(session.getSettings().getAppSwitchEnabled());

        session.getSettings().setAppSwitchEnabled(true);
        // On must set the state explicitly to enabled, not back to the default.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(server));
        assertTrue(session.getSettings().getAppSwitchEnabled());
    }
}
