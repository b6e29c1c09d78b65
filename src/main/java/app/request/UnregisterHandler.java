/*
 * Detaches a channel from a handler entry's listener list and logs the entry at VERBOSE when the
 * debug or verbose setting is on. It then returns a Boolean computed from the entry's state.
 * Unlike RegisterHandler, it also runs on a closed entry. A persistent open entry gives false even
 * after its last channel is removed.
 */
package app.request;

import android.util.Log;

import app.context.SettingsStore;
import app.log.LogMessage;
import app.log.RichLogger;
import app.logformat.LogText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.ProducerScope;

public final class UnregisterHandler extends Lambda<Boolean> implements Function0<Boolean> {

    public final RequestDispatcher.HandlerEntry entry;
    public final ProducerScope handler;
    public final RequestDispatcher dispatcher;

    public UnregisterHandler(RequestDispatcher.HandlerEntry entry, RequestDispatcher dispatcher, ProducerScope handler) {
        super(0);
        this.entry = entry;
        this.handler = handler;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Boolean invoke() {
        // Removal happens before the check below, so the channel being removed no longer counts
        // toward listeners.
        entry.listeners.remove(handler);
        RequestDispatcher dispatcher = this.dispatcher;
        RichLogger logger = dispatcher.logger;
        SettingsStore state = dispatcher.app.getSettings();
        boolean visible = state.isDebugEnabled() || state.isVerboseEnabled();
        RequestDispatcher.HandlerEntry entry = this.entry;
        // Logging depends only on the logger and the settings, and it has no effect on the
        // returned value.
        if(logger != null && visible && logger.isLoggable(Log.VERBOSE)) {
            LogText logMessage;
            logMessage = logger.buildMessage(new Object[]{entry}, "__54876CDC1DBC3408AB7C709C164F9581A8FC5B1E0B1303BF780DFD7A8D3D382F__%s");
            if (logMessage instanceof LogMessage) {
                logger.logRecord(Log.VERBOSE, (LogMessage) logMessage, logger.getPrefix());
            } else if (logMessage != null) {
                logger.logValue(Log.VERBOSE, logMessage, logger.getPrefix());
            }
        }
        // True only when no channels remain and the entry is not persistent or already closed. For
        // example, removing the last channel of a closed entry gives true.
        return (!entry.persistent || entry.closed) && entry.listeners.isEmpty();
    }
}
