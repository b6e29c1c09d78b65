/*
 * Reducer for a ProcessingEvent. It logs the session, the resolved flag and flow details at level
 * 4, then returns a session copy shaped by whether the event is resolved. A resolved event's
 * processing record, with its state, goes into a new copy of session.config. An unresolved one is
 * passed to copyWith as its awaiting argument, with no config copy.
 */
package config.flow;

import flow.SdkFlow;
import app.font.FontUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import log.LogMessage;
import logging.LogRecord;
import app.log.RichLogger;
import transaction2.Transaction2;

public final class ReportStateUpdater
extends Lambda
implements Function2 {
    public static final ReportStateUpdater INSTANCE = new ReportStateUpdater();

    public ReportStateUpdater() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Session session = (Session) o;
        SessionEvent.ProcessingEvent processingEvent = (SessionEvent.ProcessingEvent) o1;
        Transaction2.Record record;
        // The resolved flag alone decides which way the event's processing record is used.
        if (processingEvent.resolved) {
            record = processingEvent.processing;
        } else {
            record = null;
        }
        SdkFlow flow = session.getFlow();
        RichLogger sink = session.sink;
        // The message is built only when the sink exists and accepts level 4. A LogRecord goes to
        // logRecord, and other non-null messages go to logValue.
        if (sink != null && sink.isLoggable(4)) {
            LogMessage logMessage = sink.buildMessage(new Object[]{FontUtils.describe(session), processingEvent.resolved, flow.getTier(), flow.getPolicy(), flow.getEntity(), flow.describeMode(false), flow.getRequirement()}, "__BE80E38F409777E51246EE21F4155C78B455E6F4D18BFE2B388E302EAB7BFC66__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s");
            if (logMessage instanceof LogRecord) {
                sink.logRecord(4, logMessage, sink.getPrefix());
            } else if (logMessage != null) {
                sink.logValue(4, logMessage, sink.getPrefix());
            }
        }
        Transaction2.Record.Awaiting awaiting;
        int mask;
        FlowContext flowContext;
        // Each branch sets its own final copyWith argument along with its values, so keep each
        // pair together when changing either one.
        if (record == null) {
            awaiting = processingEvent.processing;
            mask = 196607;
            flowContext = null;
        } else {
            flowContext = FlowContext.copy(session.config, record.state, false, false, 0, record, true, null, null, null, null, 3997);
            mask = 262141;
            awaiting = null;
        }
        return Session.copyWith(session, flowContext, null, false, null, 0, 0, null, null, false, null, null, awaiting, 0, mask);
    }
}
