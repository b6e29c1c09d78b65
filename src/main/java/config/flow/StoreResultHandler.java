/*
 * Callback run with the result of a store lookup. It logs flow details, the known states, the
 * record and the store, then turns the result into a signal. It returns
 * FlowEventsKt.containsPrivilege for the request and that signal. A record becomes a
 * Navigation.Stored signal. A null record becomes an SdkRequestEvent carrying an AppError that
 * names the store id and includes any Throwable given. ErrorCallbackAdapter calls it with the
 * exception unwrapped from a Failure.
 */
package config.flow;

import flow.FlowEventsKt;
import app.error.AppError;
import flow.SdkFlow;
import app.font.FontUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import log.LogMessage;
import log.Logger;
import logging.LogRecord;
import app.log.RichLogger;
import app.payment2.Record;
import transaction2.Outcome;
import transaction2.Pipeline;
import transaction2.Signal;
import transaction2.Transaction2;

import java.util.List;

public final class StoreResultHandler
extends Lambda<Boolean>
implements Function2<Record, Throwable, Boolean> {
    /**
     * Captured at construction and only read afterwards. The store also supplies the logger.
     */
    public final StoreFlow store;
    public final Long storeId;
    public final Transaction2 request;
    public final Pipeline transaction;
    public final List<Record> states;

    public StoreResultHandler(StoreFlow storeFlow, Long storeId, Transaction2 transaction2, Pipeline pipeline, List<? extends Record> list) {
        super(2);
        this.store = storeFlow;
        this.storeId = storeId;
        this.request = transaction2;
        this.transaction = pipeline;
        this.states = (List<Record>) list;
    }

    @Override
    public final Boolean invoke(Record o, Throwable o1) {
        Record record = (Record) o;
        Throwable throwable = (Throwable) o1;
        RichLogger richLogger = this.store.getLogger();
        int level;
        // A missing record is logged at level 5 and a found one at level 4.
        if (record == null) {
            level = 5;
        } else {
            level = 4;
        }
        // The pipeline is read as an SdkFlow to get the tier, policy, entity, mode and requirement
        // for the log.
        SdkFlow flow = this.transaction;
        List<Record> states = this.states;
        StoreFlow store = this.store;
        // Logging happens only when a logger is present and accepts the level. A LogRecord goes
        // through logMessage, and other non-null messages go through logValue.
        if (richLogger != null) {
            Logger logger = (Logger) richLogger;
            if (logger.isLoggable(level)) {
                LogMessage logMessage = logger.buildMessage(new Object[]{flow.getTier(), flow.getPolicy(), flow.getEntity(), flow.describeMode(false), flow.getRequirement(), states, record, store},
                        "__FDB623F5A837CEAA78F84AB2C384AAA6792EAD5B12D19080FCE86F202FD06E7D__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__706934F22BB69837BF710D9AA9082A34__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                if (logMessage instanceof LogRecord) {
                    logger.logMessage(level, logMessage, logger.settings.prefix);
                } else if (logMessage != null) {
                    logger.logValue(level, logMessage, logger.settings.prefix, new Object[0]);
                }
            }
        }
        Signal signal;
        if (record != null) {
            signal = new Outcome.Navigation.Stored(record);
        } else {
            // Example: storeId 42 gives the message "no store: 42" with code 11000 and detailed
            // code 6140, while a null storeId gives "no store: null".
            Integer detailedCode = 6140;
            String message = "no store: " + this.storeId;
            // The lookup's Throwable, which may be null, is passed into the error alongside the
            // message.
            AppError appError = new AppError(null, null, null, 11000, detailedCode, 0, null, message, null, null, null, throwable, 7655);
            signal = new SessionEvent.SdkRequestEvent(appError);
        }
        return FlowEventsKt.containsPrivilege(this.request, signal);
    }
}
