/*
 * Function2 that stores every argument of a TransactionScreenKt.TapStatus call, including changed
 * and defaults, and on invoke calls TapStatus again with them and the composer it receives.
 */
package app.transaction;

import app.callback.PaymentState;

public final class TransactionContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int $$default;
    public final PaymentState.Snapshot.Progressing $contentState;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $onCancel;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $onDone;
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> $onInsert;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $onRetry;
    public final kotlin.jvm.functions.Function2<Integer, String, kotlin.Unit> $onTypeChange;
    public final androidx.compose.ui.Modifier $modifier;
    /**
     * The three Function0 arguments are stored by position as onCancel, onRetry and onDone, and
     * invoke passes them to TapStatus in that order, so swapping them here swaps the callbacks.
     */
    public TransactionContentLambda(androidx.compose.ui.Modifier modifier, PaymentState.Snapshot.Progressing progressing, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> function1, kotlin.jvm.functions.Function0<kotlin.Unit> noArgFunction, kotlin.jvm.functions.Function0<kotlin.Unit> noArgFunction2, kotlin.jvm.functions.Function0<kotlin.Unit> noArgFunction3, kotlin.jvm.functions.Function2<? super Integer, ? super String, kotlin.Unit> function2, int changed, int defaults) {
        super(2);
        this.$modifier = modifier;
        this.$contentState = progressing;
        // Narrowing ? super Boolean to Boolean is sound, since a callback that accepts any
        // supertype of Boolean accepts a Boolean; the cast is erased at runtime.
        this.$onInsert = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) function1;
        this.$onCancel = noArgFunction;
        this.$onRetry = noArgFunction2;
        this.$onDone = noArgFunction3;
        this.$onTypeChange = (kotlin.jvm.functions.Function2<Integer, String, kotlin.Unit>) function2;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The int argument is ignored; changed | 1 sets bit 0 before updateChangedFlags, and
        // defaults is passed unchanged, so defaulted parameters are treated as defaulted again.
        TransactionScreenKt.TapStatus(this.$modifier, this.$contentState, this.$onInsert, this.$onCancel, this.$onRetry, this.$onDone, this.$onTypeChange, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
