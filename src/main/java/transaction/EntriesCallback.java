/*
 * Wraps the handler for transaction list requests: it forwards each (list, failure) result
 * unchanged, and before that it may write one log line with the list size and the reference and
 * tier it was built with. PaymentHandler creates one per list request. It also calls it directly,
 * with a null list on a privilege error or an empty list when no transaction privilege is held.
 */
package transaction;

import app.connect.ReadOnlyList;
import app.log.LogMessage;
import app.log.RichLogger;
import app.logentry.LogEntry;
import app.payment2.Tier;
import failure.Failure;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EntriesCallback extends Lambda implements Function2 {
    public final Tier tier;
    public final Function2 callback;
    public final RichLogger logger;
    public final String reference;

    public EntriesCallback(final RichLogger richLogger, final Function2 function2, final String str, final Tier tier) {
        super(2);
        this.logger = richLogger;
        this.callback = function2;
        this.reference = str;
        this.tier = tier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final List entries = (List) obj;
        Failure failure = (Failure) obj2;
        RichLogger richLogger = this.logger;
        // Only a ReadOnlyList carries bounds; any other list, or null, leaves atStart false, so
        // nothing is logged.
        ReadOnlyList simpleList = entries instanceof ReadOnlyList ? (ReadOnlyList) entries : null;
        ReadOnlyList.Range bounds = simpleList != null ? simpleList.bounds : null;
        final boolean atStart = (bounds != null) ? bounds.atStart : false;
        String str = this.reference;
        Tier tier = this.tier;

        // Logging needs a logger, a result whose bounds report atStart, and level 5 enabled.
        if (richLogger != null && atStart) {
            if (richLogger.isLoggable(5)) {
                String format = "__4F7ABC7350CED715A3EF803CF62176BBE9B9DF4BCB4AAED5DD6EA1AC55F2F82A6ED25B6E0385CE67C86B82CED221056E__%d__68B66A6CCF4FEC72CD7ADB381DD2CD6CE286562F4A80473B1530E0BDE74CC6F1__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__";
                Object[] objectArray = new Object[3];
                // A null list logs a null count instead of throwing.
                objectArray[0] = entries != null ? Integer.valueOf(entries.size()) : null;
                objectArray[1] = str;
                objectArray[2] = tier;
                LogEntry object = richLogger.buildMessage(objectArray, format);
                // A LogMessage goes to logRecord, any other non-null entry goes to logValue, and a
                // null entry is dropped.
                if (object instanceof LogMessage) {
                    richLogger.logRecord(5, object, richLogger.getPrefix());
                } else {
                    if (object != null) {
                        richLogger.logValue(5, object, richLogger.getPrefix());
                    }
                }
            }
        }
        // The handler runs with the same arguments whether or not anything was logged.
        this.callback.invoke(entries, failure);
        return Unit.INSTANCE;
    }
}
