/*
 * A three-argument predicate over a transaction that ignores its second and third arguments. It
 * tells whether the transaction can start: it needs the secondary flag and a summary, no device on
 * its session, and no settlement.
 */
package transaction;

import app.parser.ResponseMappers;

public final class CanStartPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final CanStartPredicate INSTANCE = new CanStartPredicate();

    public CanStartPredicate() {
        super(3);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Transaction2 transaction = (Transaction2) o;
        boolean flag;
        if (ResponseMappers.hasSecondaryFlag(transaction) && transaction.summary != null) {
            DeviceRecord info = transaction.session;
            // A null session counts the same as one without a device, so only a present device or
            // a settled transaction turns this false.
            if ((info != null ? info.device : null) == null && !transaction.isSettled()) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }
}
