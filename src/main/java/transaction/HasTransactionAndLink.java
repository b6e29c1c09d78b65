/*
 * Predicate that holds only when the transaction has both a session and a parent; the card data
 * and mode are not read.
 */
package transaction;

import transaction.Event.CardData;
import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class HasTransactionAndLink extends Lambda<Boolean> implements Function3<Transaction2, CardData, Mode, Boolean> {

    public static final HasTransactionAndLink INSTANCE;

    public HasTransactionAndLink() {
        super(3);
    }

    @Override
    public final Boolean invoke(Transaction2 ctx, CardData card, Mode mode) {
        boolean hasBoth;
        hasBoth = ctx.session != null && ctx.parent != null;
        return hasBoth;
    }

    static {
        HasTransactionAndLink instance = new HasTransactionAndLink();
        // Built once when the class loads and reused by every caller.
        INSTANCE = instance;
    }
}
