/*
 * Turns an event into scheduled work and is queued by PushFilter. When the debug or verbose
 * setting is on, it logs the event with an IdLabel built from id and name. It then asks the app's
 * WorkScheduler to enqueue chained work tagged "push" with the stored id, name and delay. An
 * AddBackendTag built from configure and the event fills that work's tag map.
 */
package app.request;

import android.util.Log;

import java.util.Map;

import app.context.SettingsStore;
import app.layout.constraint.IdLabel;
import app.log.LogMessage;
import app.log.RichLogger;
import app.logformat.LogText;
import app.tag.TagGenerator;
import app.work.WorkScheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Logs an event and schedules work tagged "push" for it. */
public final class PushEvent extends Lambda<Object> implements Function0<Object> {

    public final RequestDispatcher dispatcher;
    public final int id;
    public final String name;
    public final int delay;
    public final Timed event;
    public final Function2<Object, Map<Integer, Object>, Unit> configure;

    public PushEvent(RequestDispatcher dispatcher, int id, String name, int delay, Timed event, Function2 configure) {
        super(0);
        this.dispatcher = dispatcher;
        this.id = id;
        this.name = name;
        this.delay = delay;
        this.event = event;
        this.configure = configure;
    }

    @Override
    public final Object invoke() {
        RequestDispatcher dispatcher = this.dispatcher;
        RichLogger logger = dispatcher.logger;
        SettingsStore state = dispatcher.app.getSettings();
        boolean visible = state.isDebugEnabled() || state.isVerboseEnabled();
        Timed event = this.event;
        // A missing logger or disabled settings skip only the log, and scheduling below still
        // happens.
        if (logger != null && visible && logger.isLoggable(Log.VERBOSE)) {
            LogText logMessage;
            logMessage = logger.buildMessage(new Object[]{event, IdLabel.of(this.id, this.name), dispatcher}, "__2EF4447E13F0ABC9DB29A81F6C3819BE66AC062B2BF31692B83B6F3E7C4AEA66__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
            if (logMessage instanceof LogMessage) {
                logger.logRecord(Log.VERBOSE, (LogMessage) logMessage, logger.getPrefix());
            } else if (logMessage != null) {
                logger.logValue(Log.VERBOSE, logMessage, logger.getPrefix());
            }
        }
        // With no WorkScheduler nothing is scheduled and invoke returns null. Otherwise it returns
        // the result of enqueueChained$default.
        WorkScheduler worker = this.dispatcher.app.getWorkScheduler();
        // The same event that was logged goes to AddBackendTag, so configure receives it when the
        // tags are built.
        return worker != null ? WorkScheduler.enqueueChained$default(worker, this.id, TagGenerator.createNamed("push"), this.name, this.delay, new AddBackendTag(this.configure, event), 16) : null;
    }
}
