package app.cancellation;

import dh.a_2;
import eh.l_2;
import io.renbeza.ui.cancellation.result.CancellationResultFragment;
import io.renbeza.ui.common.widget.ReceiptView;
import tg.o_2;

public final class ReceiptDisplayAction extends l_2 implements a_2 {

    public final CancellationResultFragment fragment;

    public ReceiptDisplayAction(CancellationResultFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Continues with the receipt view from the binding read at call time, not when the action was
     * built.
     */
    @Override
    public final Object b() {
        CancellationResultFragment fragment = this.fragment;
        int stable = CancellationResultFragment.$stable;
        ReceiptView receipt = fragment.getBinding().receipt;
        fragment.onContinueClick(receipt);
        return o_2.a;
    }

}
