package app.device.check;

import app.common2.ApplicationProvider;
import app.context.SettingsStore;
import app.core.HandlerHost;

public interface HostContext extends ApplicationProvider {
    SettingsStore getSettings();

    /**
     * The SDK level is looked up through the component chain on each call.
     */
    default int getSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    HandlerHost getHost2();

    /** The session's logger, as the runtimes tag it. */
    default log.Logger getLog() {
        return (log.Logger) getLogger();
    }

    /** The handler host, as getHost2 gives it. */
    default HandlerHost getHandlerHost() {
        return getHost2();
    }
}
