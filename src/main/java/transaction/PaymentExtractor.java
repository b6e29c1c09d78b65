/*
 * A stateless three-argument function, shared through INSTANCE, that ignores its last two
 * arguments and returns the payment of the transaction's type as ResponseMappers resolves it.
 */
package transaction;

import app.parser.ResponseMappers;

public final class PaymentExtractor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final PaymentExtractor INSTANCE = new PaymentExtractor();

    public PaymentExtractor() {
        super(3);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Transaction2 transaction = (Transaction2) p1;
        return ResponseMappers.getTransactionType(transaction).getPayment();
    }
}
