/*
 * Guard for an attempt event. It is true only when the snapshot mode is above 1, so modes 0 and 1
 * give false. The event and flow mode are not read.
 */
package transaction;

import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class MultipleAttemptsPredicate extends Lambda<Boolean> implements Function3<Transaction2, Event.Attempt, Mode, Boolean> {
    public static final MultipleAttemptsPredicate INSTANCE = new MultipleAttemptsPredicate();

    public MultipleAttemptsPredicate() {
        super(3);
    }

    @Override
    public final Boolean invoke(Transaction2 transactionState, Event.Attempt event, Mode flowMode) {
        boolean r = transactionState.snapshot.mode > 1;
        return r;
    }
}
