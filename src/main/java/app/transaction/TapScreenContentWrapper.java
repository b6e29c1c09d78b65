/*
 * Holds the arguments of one CardFrame call and repeats that call each time it is invoked with a
 * Composer.
 */
package app.transaction;

import androidx.compose.runtime.Composer;

import app.callback.PaymentState;
import app.payment2.Geometry;
import app.payment2.Terminal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TapScreenContentWrapper extends Lambda implements Function2 {
    public final PaymentState transaction;
    public final Geometry pointerState;
    public final Terminal detailsModel;
    public final boolean cancellable;
    public final Function1<Boolean, Unit> onStateChange;
    public final Function0<Unit> onCancel;
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onRetry;
    /**
     * Change bitmask captured with the call; on replay it has its lowest bit set and goes through
     * updateChangedFlags before reaching CardFrame.
     */
    public final int flags;

    public TapScreenContentWrapper(PaymentState paymentState, Geometry geometry, Terminal terminal, boolean z10, Function1<? super Boolean, Unit> function1, Function0<Unit> noArgFunction, Function0<Unit> noArgFunction2, Function0<Unit> noArgFunction3, int i10) {
        super(2);
        this.transaction = paymentState;
        this.pointerState = geometry;
        this.detailsModel = terminal;
        this.cancellable = z10;
        this.onStateChange = (Function1<Boolean, Unit>) function1;
        this.onCancel = noArgFunction;
        this.onConfirm = noArgFunction2;
        this.onRetry = noArgFunction3;
        this.flags = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The Composer arrives as the first invoke argument and is cast; a non-Composer value
        // there throws ClassCastException.
        TransactionScreenKt.CardFrame(this.transaction, this.pointerState, this.detailsModel, this.cancellable, this.onStateChange, this.onCancel, this.onConfirm, this.onRetry, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
