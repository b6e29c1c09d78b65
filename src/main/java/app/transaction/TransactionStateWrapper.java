/*
 * Function2 that keeps a changed value and calls TransactionScreenKt.RequestFocusMessage with the
 * given composer and that value with bit 0 set, via updateChangedFlags.
 */
package app.transaction;

public final class TransactionStateWrapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed$inlined;
    public TransactionStateWrapper(int changed) {
        super(2);
        this.$$changed$inlined = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        TransactionScreenKt.RequestFocusMessage((androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed$inlined | 1));
        return kotlin.Unit.INSTANCE;
    }
}
