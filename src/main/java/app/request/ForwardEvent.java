/*
 * Hands a filtered event to a subscriber callback, after PredicateFilter has queued this step
 * through ThreadUtils.runNamed. Before the callback runs, the event and the dispatcher are logged
 * at VERBOSE. This happens only when the settings have debug or verbose on and the logger accepts
 * that level.
 */
package app.request;

import android.util.Log;

import app.context.SettingsStore;
import app.log.LogMessage;
import app.log.RichLogger;
import app.logformat.LogText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Invokes callback with the incoming event. */
public final class ForwardEvent extends Lambda<Object> implements Function0<Object> {

    public final RequestDispatcher dispatcher;
    public final Function1<Object, Unit> callback;
    public final Timed event;

    public ForwardEvent(RequestDispatcher dispatcher, Function1 callback, Timed event) {
        super(0);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        RequestDispatcher dispatcher = this.dispatcher;
        RichLogger logger = dispatcher.logger;
        SettingsStore state = dispatcher.app.getSettings();
        boolean visible = state.isDebugEnabled() || state.isVerboseEnabled();
        Timed event = this.event;
        // A missing logger or disabled settings skip only the log, and the callback below still
        // runs.
        if(logger != null && visible && logger.isLoggable(Log.VERBOSE)) {
            LogText logMessage;
            logMessage = logger.buildMessage(new Object[]{event, dispatcher}, "__2EF4447E13F0ABC9DB29A81F6C3819BEB3629F2B40024C8E7C924FF7E825783A__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            // buildMessage can return a LogMessage, which is logged as a record, or another
            // LogText, which is logged as a plain value. A null result logs nothing.
            if (logMessage instanceof LogMessage) {
                logger.logRecord(Log.VERBOSE, (LogMessage) logMessage, logger.getPrefix());
            } else if (logMessage != null) {
                logger.logValue(Log.VERBOSE, logMessage, logger.getPrefix());
            }
        }
        Function1<Object, Unit> callback = this.callback;
        // The callback runs after logging, so the log line comes before any effects of the
        // callback.
        callback.invoke(event);
        return Unit.INSTANCE;
    }
}
