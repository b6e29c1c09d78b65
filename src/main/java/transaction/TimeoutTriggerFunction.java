package transaction;

import app.font.FontUtils;
import app.log.RichLogger;
import app.payment2.Transaction2;
import failure.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TimeoutTriggerFunction extends Lambda<Unit> implements Function2<Transaction2, Failure, Unit> {
    public final Function3<Boolean, Object, Failure, RichLogger> action;

    public TimeoutTriggerFunction(CallbackIntentHandler action) {
        super(2);
        this.action = action;
    }

    @Override
    public final Unit invoke(Transaction2 transaction, Failure cause) {
        // The first argument tells whether the failure is not a timeout
        this.action.invoke(!FontUtils.hasErrorCode(15000, cause), transaction, cause);
        return Unit.INSTANCE;
    }

    /** Reports [transaction] or [cause] to the callback: invoke under the name the intent router uses. */
    public final void onResult(Transaction2 transaction, Failure cause) {
        invoke(transaction, cause);
    }
}
