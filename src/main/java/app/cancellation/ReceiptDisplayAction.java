/*
 * Takes no arguments and forwards the fragment's receipt view to its continue handler, returning
 * Unit.
 */
package app.cancellation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.renbeza.ui.cancellation.result.CancellationResultFragment;
import io.renbeza.ui.common.widget.ReceiptView;
import kotlin.Unit;

public final class ReceiptDisplayAction extends Lambda<Unit> implements Function0<Unit> {

    public final CancellationResultFragment fragment;

    public ReceiptDisplayAction(CancellationResultFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        CancellationResultFragment fragment = this.fragment;
        int stable = CancellationResultFragment.$stable;
        // The binding must exist when this runs, since the view is read from it right away.
        ReceiptView receipt = fragment.getBinding().receiptView;
        fragment.onContinueClick(receipt);
        return Unit.INSTANCE;
    }

}
