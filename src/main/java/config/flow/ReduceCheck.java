/*
 * Predicate for a ProcessingEvent that decides whether to reduce. It is always true in
 * Mode.REDUCE. In any other mode it is true only when the session has an item that is an active
 * Transaction2.Record. The event itself is never read.
 */
package config.flow;

import transaction2.Item;
import transaction2.Transaction2;
import app.flow2.Mode;

public final class ReduceCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final ReduceCheck INSTANCE = new ReduceCheck();

    public ReduceCheck() {
        super(3);
    }

    @Override
    public final Object invoke(Object sourceArg, Object eventArg, Object modeArg) {
        Session source = (Session) sourceArg;
        SessionEvent.ProcessingEvent eventValue = (SessionEvent.ProcessingEvent) eventArg;
        Mode flowMode = (Mode) modeArg;
        boolean reduce = false;
        if (flowMode != Mode.REDUCE) {
            Item record = source.getItem();
            // The item is cast to Transaction2.Record, so an Item of another kind throws here.
            if (record != null && ((Transaction2.Record) record).active) {
                reduce = true;
            }
        } else {
            reduce = true;
        }
        return reduce;
    }
}
