/*
 * Callback that receives a list of records or a failure and picks the one record whose description
 * matches storeId, ignoring case. It passes that record, or an error, to onResult. With no match,
 * it falls back to the terminal of the config store's current configuration when that terminal's
 * tag matches. Two or more matches produce a duplicate-store AppError instead. Apart from that
 * duplicate case, which returns early, each call ends by recording a tracking event.
 */
package config.flow;

import app.payment.RequestHolder;
import app.payment.SessionInfoFactory;
import app.payment2.Deployment;
import app.payment2.Record;
import app.payment3.Transaction2;
import app.payment3.TerminalInfo;
import app.error.AppError;
import failure.Failure;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class StoreByAcquirerId extends Lambda<Unit> implements Function2<List<? extends Record>, Failure, Unit> {

    public final ConfigStore owner;
    public final String storeId;
    public final RequestHolder acquirerConfig;
    public final Function2<Record, Failure, Unit> onResult;

    public StoreByAcquirerId(ConfigStore configStore, String str, RequestHolder requestHolder, ResultCallback callback) {
        super(2);
        this.owner = configStore;
        this.storeId = str;
        this.acquirerConfig = requestHolder;
        this.onResult = callback;
    }

    @Override
    public Unit invoke(List<? extends Record> list, Failure failure) {
        List<? extends Record> $storeIdResult = list;
        Failure failure2 = failure;
        ConfigStore configStore = this.owner;
        String str = this.storeId;
        // acquirerConfig must be a SessionInfo. Any other RequestHolder makes this cast throw
        // before any callback runs, even on the failure path.
        Deployment deployment = ((SessionInfoFactory.SessionInfo) this.acquirerConfig)
                .card.entity;
        Function2<Record, Failure, Unit> function2 = this.onResult;
        // getClass here only makes a null owner fail fast with a NullPointerException.
        configStore.getClass();
        if (failure2 != null) {
            function2.invoke(null, failure2);
        } else {
            Integer size = $storeIdResult != null ? Integer.valueOf($storeIdResult.size()) : null;
            Record storeId;
            // A null or empty list yields no match yet, which leaves the decision to the
            // current-config fallback below.
            if (size == null || size.intValue() == 0) {
                storeId = null;
            } else if (size.intValue() == 1) {
                // With exactly one record, it is used only if its description matches. For
                // example, ["A1"] with storeId "a1" matches, while ["B2"] falls through to the
                // fallback.
                Object obj = null;
                Iterator it = $storeIdResult.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (StringsKt.equals(((Record) next).getDescription(), str, true)) {
                            obj = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                storeId = (Record) obj;
            } else {
                List $this$filterTo$iv$iv = $storeIdResult;
                Collection result$iv$iv = new ArrayList();
                for (Object element$iv$iv : $this$filterTo$iv$iv) {
                    Record it2 = (Record) element$iv$iv;
                    if (StringsKt.equals(it2.getDescription(), str, true)) {
                        result$iv$iv.add(element$iv$iv);
                    }
                }
                // Example: descriptions "s1", "S1" and "s2" with storeId "s1" give two matches.
                // onResult then receives the AppError and the tracking call below is skipped.
                if (result$iv$iv.size() > 1) {
                    function2.invoke(null, new AppError(null, null, null, 320, Integer.valueOf(230), 0, null,
                            "duplicate acquirer store id: '" + str + "'", null, deployment, null, null, 13799));
                    return Unit.INSTANCE;
                } else {
                    storeId = (Record) CollectionsKt.firstOrNull(result$iv$iv);
                }
            }
            // Fall back to the store of the current configuration
            if (storeId == null) {
                // Here the terminal's tag is compared rather than a description, still ignoring
                // case.
                Transaction2 $this$let = configStore.getCurrentConfig();
                if ($this$let != null) {
                    TerminalInfo it3 = $this$let.record.terminal;
                    if (it3 != null && StringsKt.equals(it3.tag, str, true)) {
                        storeId = it3;
                    } else {
                        storeId = null;
                    }
                } else {
                    storeId = null;
                }
            }
            // onResult is invoked once on this path, with the matched record or null, and no
            // failure.
            function2.invoke(storeId, null);
        }
        Unit unit = Unit.INSTANCE;
        // The two tracking names differ only by whether the deployment tier is local.
        configStore.connection.getTracker().track(deployment.getTier().getLocal() ? "cfg_get_store_by_acq_id" : "cfg_get_store_by_acq_id_pos");
        return unit;
    }

}
