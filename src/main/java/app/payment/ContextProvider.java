/*
 * Supplies result listeners with the logger and the application taken from a dispatcher's host.
 */
package app.payment;

import android.app.Application;
import app.connect.ResultListener;
import app.context.SettingsStore;
import app.font.FontUtils;
import app.log.RichLogger;

public final class ContextProvider implements ResultListener {
    public final boolean debug;

    public final Application application;

    public final RichLogger logger;

    public ContextProvider(Dispatcher dispatcher) {
        this.application = dispatcher.host.getApplication();
        this.logger = dispatcher.log;
        SettingsStore settings = dispatcher.host.getSettings();
        // Computed once at construction from the host's settings, so later setting changes are not
        // seen. It is true when the app is debuggable or in developer mode.
        this.debug = settings.isDebuggable() || settings.isDevMode();
    }

    @Override
    public RichLogger getLogger() {
        return this.logger;
    }

    @Override
    public Application getApplication() {
        return this.application;
    }

    @Override
    public String toString() {
        // Describes the object with no extra fields.
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
