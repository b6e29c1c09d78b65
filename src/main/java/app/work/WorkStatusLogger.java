/*
 * Logs, at level 4, a status report for a batch of WorkInfo records against the scheduler's own
 * bookkeeping. It logs the count first. It then logs one line per record with id, short name,
 * state, a label and run attempts. Last comes one line for each id the scheduler knows by name
 * that the batch did not mention.
 */
package app.work;

import app.context.Named;
import app.context.SessionHost;
import app.context.VersionUtils;
import app.core.HandlerProvider;
import app.layout.constraint.ConstraintUtils;
import app.log.RichLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class WorkStatusLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HandlerProvider owner;
    public final WorkRunner scheduler;
    public final List workInfos;

    public WorkStatusLogger(SessionHost hostAccessor, WorkRunner workScheduler, List list) {
        super(0);
        this.owner = hostAccessor;
        this.scheduler = workScheduler;
        this.workInfos = list;
    }

    @Override
    public final Object invoke() {
        SessionHost environment = (SessionHost) this.owner;
        WorkRunner workScheduler = this.scheduler;
        // Works on a copy, so removing matched ids leaves the scheduler's idToName untouched.
        // Whatever stays in the copy is reported by the last loop.
        HashMap map = new HashMap<>(workScheduler.idToName);
        List list = this.workInfos;
        // A null list is replaced by kotlin.collections.EmptyList.INSTANCE before counting and looping.
        if (list == null) {
            list = kotlin.collections.EmptyList.INSTANCE;
        }
        workScheduler.logger.logFormatted(4, "__4B058FF895828A358D2DD525D5476FD3861A5F118CA5A7D25071AB9D5A7D252D__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", Integer.valueOf(list.size()), workScheduler);
        for (androidx.work.WorkInfo workInfo : (List<androidx.work.WorkInfo>) list) {
            String str = (String) map.remove(workInfo.getId());
            // Searches the running workers for one whose parameters carry this record's id, and
            // the first match wins.
            Iterator<WorkerBase<?>> it = workScheduler.runningWorkers.iterator();
            Object match;
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(((WorkerBase) match).getWorkerParams().getId(), workInfo.getId())) {
                    break;
                }
            }
            Object described = (WorkerBase) match;
            // The label source falls back in order: the running worker, then the status flow for
            // the mapped name, then the text "no work info" when the id has no name.
            if (described == null) {
                described = str != null ? workScheduler.getStatusFlow(str) : null;
                if (described == null) {
                    described = "no work info";
                }
            }
            Object version = VersionUtils.DEFAULT_VERSION;
            Named named = described instanceof Named ? (Named) described : null;
            String label;
            // A Named object supplies its label. Anything else, or a Named with a null label, is
            // described by toString.
            if (named == null || (label = named.getLabel()) == null) {
                label = described.toString();
            }
            RichLogger richLogger = workScheduler.logger;
            Object[] objArr = new Object[5];
            objArr[0] = workInfo.getId();
            if (str != null) {
                // The short form applies only to a known name, and an id with no mapping logs a
                // null name.
                str = ConstraintUtils.toShortName(str);
            }
            objArr[1] = str;
            objArr[2] = workInfo.getState();
            objArr[3] = label;
            objArr[4] = workInfo.getRunAttemptCount();
            richLogger.logFormatted(4, "__FDFC763A5EE1213A0734B184F33EF5352908975877C8C5A8CD136EC45B99D55C__%s__706934F22BB69837BF710D9AA9082A34__%s__76E0C1B3C8C8F129F05F6B8EBD90D64C__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%d__2D018A3188D2090F83E21F4657FA1963__", objArr);
        }
        // Example: the scheduler maps ids A and B and the batch holds A and C. A is logged with
        // its name and C with a null name in the first loop, and B is logged here.
        Iterator it2 = map.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            workScheduler.logger.logFormatted(4, "__DF5D57A7A288B116556890E1159BA909F22E6248DCFDEEDB3B751C36397A5B2B__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__", (UUID) entry.getKey(), (String) entry.getValue());
        }
        return kotlin.Unit.INSTANCE;
    }
}
