package transaction;

import app.callback.CardSelect;
import app.callback.PaymentState;
import app.flow2.Mode;

public final class CardSelectGuard extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, CardSelect, Mode, Boolean> {
    public static final CardSelectGuard INSTANCE = new CardSelectGuard();
    public CardSelectGuard() { super(3); }

    /**
     * Guard for CardSelect. A card can be chosen only while the kernel is reading and has no result yet.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, CardSelect flowInput, Mode meta) {
        return txContext.snapshot.state == PaymentState.Status.PROCESSING_KERNEL && txContext.parent == null;
    }
}
