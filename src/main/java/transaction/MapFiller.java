/*
 * Adds three entries to a map under fixed integer keys: the terminal session's label, its limits'
 * validFrom boxed as a Long, and the flow entity taken from the transaction.
 */
package transaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class MapFiller extends Lambda<kotlin.Unit> implements Function1<Map<Integer, Object>, Unit> {
    public final app.payment3.Transaction2 $terminal;
    public final Transaction2 $txn;

    public MapFiller(app.payment3.Transaction2 $terminal, Transaction2 $txn) {
        super(1);
        this.$terminal = $terminal;
        this.$txn = $txn;
    }

    @Override
    public final Unit invoke(Map<Integer, Object> $this$addMap) {
        // Map.put replaces any value already stored under one of these keys.
        $this$addMap.put(-1446636699, this.$terminal.session.label);
        $this$addMap.put(1123091539, Long.valueOf(this.$terminal.session.limits.validFrom));
        $this$addMap.put(546630987, this.$txn.getFlow().getEntity());
        return Unit.INSTANCE;
    }
}
