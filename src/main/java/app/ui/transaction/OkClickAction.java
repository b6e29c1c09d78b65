package app.ui.transaction;

import core.Unit;
import functions.NoArgFunction;
import io.renbeza.ui.transaction.result.OldTransactionResultFragment;
import runtime.FunctionReference;

public final class OkClickAction extends FunctionReference implements NoArgFunction {

    /**
     * Bound to the given fragment, which invoke reads back through receiver and casts to
     * OldTransactionResultFragment.
     */
    public OkClickAction(OldTransactionResultFragment oldTransactionResultFragment) {
        super(0, oldTransactionResultFragment, OldTransactionResultFragment.class, "onOkClick", "onOkClick()V", 0);
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        int i = OldTransactionResultFragment.defaultFlag;
        ((OldTransactionResultFragment) this.receiver).navigateToResult();
        return Unit.INSTANCE;
    }
}
