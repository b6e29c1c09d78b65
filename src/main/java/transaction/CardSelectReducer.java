package transaction;

import app.callback.CardSelect;

/**
 * Reducer for CardSelect (the tap screen's card-select menu item): the transaction continues in
 * mode 1, in which the kernel's awaiting and completed states lead to card selection.
 */
public final class CardSelectReducer extends kotlin.jvm.internal.Lambda<Transaction2> implements kotlin.jvm.functions.Function2<Transaction2, CardSelect, Transaction2> {
    public static final CardSelectReducer INSTANCE = new CardSelectReducer();
    public CardSelectReducer() { super(2); }

    @Override
    public final Transaction2 invoke(Transaction2 txContext, CardSelect event) {
        return ModeReducer.INSTANCE.invoke(txContext, new Event.Mode(1));
    }
}
