/*
 * A two-argument function that ignores its second argument and returns a copy of the transaction
 * via copyWith$default. The mask -131073 has every bit set but 0x20000, and 0L is the eighteenth
 * argument after the transaction, the one at that position.
 */
package transaction;

public final class ResetTransactionFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ResetTransactionFunction INSTANCE = new ResetTransactionFunction();

    public ResetTransactionFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Transaction2 transaction = (Transaction2) o;
        return Transaction2.copyWith$default(transaction, null, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 1, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -131073, 3);
    }
}
