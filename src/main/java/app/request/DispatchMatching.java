/*
 * Offers a raw value to each registered handler entry whose code matches, and notes whether any
 * entry accepted it. The matching entries are first copied from dispatcher.handlers into a
 * temporary list, and then each one gets accepts(offset, value). If no entry accepts and the debug
 * or verbose setting is on, the value is logged at VERBOSE with its offset and code.
 */
package app.request;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

import app.common2.NamedString;
import app.context.SettingsStore;
import app.log.LogMessage;
import app.log.RichLogger;
import app.logformat.LogText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Handles a raw message by dispatching it to matching handlers. */
public final class DispatchMatching extends Lambda<Object> implements Function0<Object> {

    public final RequestDispatcher dispatcher;
    public final long offset;
    public final Object value;
    public final int code;

    public DispatchMatching(RequestDispatcher dispatcher, long offset, String value, int code) {
        super(0);
        this.dispatcher = dispatcher;
        this.offset = offset;
        this.value = value;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        boolean b;
        NamedString lock = this.dispatcher.lock;
        long offset = this.offset;
        Object value = this.value;
        int code = this.code;
        // Filtering and the accepts calls both run under the dispatcher's lock. This keeps the
        // pass consistent with other code that synchronizes on the same NamedString.
        synchronized (lock) {
            Iterable items = this.dispatcher.handlers.values();
            Collection destination = new ArrayList();
            for (Object element : items) {
                RequestDispatcher.HandlerEntry it = (RequestDispatcher.HandlerEntry) element;
                if (it.code == code)
                    destination.add(element);
            }
            if (!destination.isEmpty()) {
                // every matching entry is asked; accepted if any of them takes the value
                b = false;
                for (Object element : destination) {
                    // accepts is placed before the OR so that an earlier true does not
                    // short-circuit the call for later entries. For example, with entries
                    // answering true then false, both are still called and b ends true.
                    b = ((RequestDispatcher.HandlerEntry) element).accepts(offset, value) || b;
                }
            } else {
                // When no entry has this code, the value counts as not accepted, which makes it
                // eligible for the log below.
                b = false;
            }
        }
        RequestDispatcher dispatcher = this.dispatcher;
        RichLogger logger = dispatcher.logger;
        boolean visible;
        // Only unaccepted values can be logged, because an accepted value sets visible to false.
        if (!b) {
            SettingsStore state = dispatcher.app.getSettings();
            visible = state.isDebugEnabled() || state.isVerboseEnabled();
        } else {
            visible = false;
        }
        if (logger == null) {
            logger = null;
        } else if (visible && logger.isLoggable(Log.VERBOSE)) {
            LogText logMessage = logger.buildMessage(new Object[]{offset, code, value}, "__CACF7ACE4F5F6D257E19106C3447AB8648FFAD30D8335B2C06822DDFAEE2167D__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%d__1C004D06630578E7349964CCCCDCFDBA__%s");
            if (logMessage instanceof LogMessage) {
                logger.logRecord(Log.VERBOSE, (LogMessage) logMessage, logger.getPrefix());
            } else if (logMessage != null) {
                logger.logValue(Log.VERBOSE, logMessage, logger.getPrefix());
            }
        }
        return logger;
    }
}
