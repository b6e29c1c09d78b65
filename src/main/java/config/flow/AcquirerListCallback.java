/*
 * Adapts a callback that receives a pair of a record list and a string, plus a failure, into the
 * list-only callback given at construction. With a failure, the wrapped callback gets a null list
 * and that failure. Otherwise it gets a list that is never null, and a null failure.
 */
package config.flow;

import app.payment2.Record;
import failure.Failure;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import transaction2.ResumeListTaskCallback;
import kotlin.collections.EmptyList;

import java.util.List;

public final class AcquirerListCallback extends Lambda<Unit> implements Function2<Pair<? extends List<? extends Record>, ? extends String>, Failure, Unit> {

    /**
     * The target callback. Each invoke call passes it exactly one of two argument shapes: (null,
     * failure) or (list, null).
     */
    public final Function2<List<? extends Record>, Failure, Unit> callback;

    public AcquirerListCallback(ResumeListTaskCallback function2) {
        super(2);
        this.callback = function2;
    }

    @Override
    public Unit invoke(Pair<? extends List<? extends Record>, ? extends String> pair, Failure failure) {
        Pair<? extends List<? extends Record>, ? extends String> $dstr$result$pinCode = pair;
        Failure failure2 = failure;
        if (failure2 != null) {
            // The pair is ignored whenever a failure is present, even if it holds data.
            this.callback.invoke(null, failure2);
            return Unit.INSTANCE;
        }
        Function2<List<? extends Record>, Failure, Unit> function2 = this.callback;
        // Without a failure, a null pair or a null list is replaced by EmptyList.INSTANCE before the callback
        // runs. The string half is always dropped.
        List<? extends Record> list = $dstr$result$pinCode != null ? (List) $dstr$result$pinCode.getFirst() : null;
        List<? extends Record> list2 = list;
        if (list == null) {
            list2 = EmptyList.INSTANCE;
        }
        function2.invoke(list2, null);
        return Unit.INSTANCE;
    }

}
