/*
 * Attaches a channel to a handler entry's listener list. When the debug or verbose setting is on,
 * it then logs the entry at VERBOSE. The entry must not be closed, and UnregisterHandler is the
 * matching removal step.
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

/** Adds a channel to a handler entry and logs the registration. */
public final class RegisterHandler extends Lambda<Object> implements Function0<Object> {

    public final RequestDispatcher.HandlerEntry entry;
    public final ProducerScope handler;
    public final RequestDispatcher dispatcher;

    public RegisterHandler(RequestDispatcher.HandlerEntry entry, RequestDispatcher dispatcher, ProducerScope handler) {
        super(0);
        this.entry = entry;
        this.handler = handler;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        // A closed entry takes no new channels, so invoke throws IllegalStateException before it
        // touches listeners.
        if (entry.closed) {
            throw new IllegalStateException();
        } else {
            // The channel is added before any logging, so it is registered even when the logger is
            // null or the settings are off.
            entry.listeners.add(handler);
            RequestDispatcher dispatcher = this.dispatcher;
            RichLogger logger = dispatcher.logger;
            SettingsStore state = dispatcher.app.getSettings();
            boolean visible = state.isDebugEnabled() || state.isVerboseEnabled();
            RequestDispatcher.HandlerEntry entry = this.entry;
            if (logger == null) {
                logger = null;
            } else if (visible && logger.isLoggable(Log.VERBOSE)) {
                LogText logMessage = logger.buildMessage(new Object[]{entry}, "__3A4BA39EEB719D6D5C38C54A436211926B8B414C0FF183AFBEE7F79BA21245E5__%s");
                if (logMessage instanceof LogMessage) {
                    logger.logRecord(Log.VERBOSE, (LogMessage) logMessage, logger.getPrefix());
                } else if (logMessage != null) {
                    logger.logValue(Log.VERBOSE, logMessage, logger.getPrefix());
                }
            }
            // invoke returns the dispatcher's logger, which is null when there is none.
            return logger;
        }
    }
}
