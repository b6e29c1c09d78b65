/*
 * Decides whether a transaction may proceed in a given mode. PRODUCE always passes, while any
 * other mode passes only for an interactive transaction whose attempts value lacks the 4 bit.
 */
package transaction;

import app.callback.Aborted;
import app.flow2.Mode;

public final class ProduceGuard extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final ProduceGuard INSTANCE = new ProduceGuard();

    public ProduceGuard() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Transaction2 transaction = (Transaction2) obj;
        Aborted aborted = (Aborted) obj2;
        Mode mode = (Mode) obj3;
        boolean z2 = true;
        if (mode != Mode.PRODUCE) {
            // flag 4 set, or a transaction that is not interactive, blocks anything but PRODUCE
            int i = transaction.snapshot.attempts;
            // For example, attempts 5 (binary 101) has the bit and fails, while attempts 3 does
            // not.
            boolean z = i != 0 && (i & 4) == 4;
            if (z || !transaction.isInteractive(false)) {
                z2 = false;
            }
        }
        return Boolean.valueOf(z2);
    }
}
