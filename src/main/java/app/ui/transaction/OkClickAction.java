/*
 * A bound function reference to the fragment's onOkClick; invoking it calls navigateToResult on
 * the bound fragment and returns Unit.
 */
package app.ui.transaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.renbeza.ui.transaction.result.OldTransactionResultFragment;
import kotlin.jvm.internal.FunctionReference;

public final class OkClickAction extends FunctionReference implements Function0 {

    public OkClickAction(OldTransactionResultFragment oldTransactionResultFragment) {
        // The arguments give arity 0, the bound receiver, its owner class, and the name and JVM
        // signature this reference reports.
        super(0, oldTransactionResultFragment, OldTransactionResultFragment.class, "onOkClick", "onOkClick()V", 0);
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        int i = OldTransactionResultFragment.defaultFlag;
        ((OldTransactionResultFragment) this.receiver).navigateToResult();
        return Unit.INSTANCE;
    }
}
