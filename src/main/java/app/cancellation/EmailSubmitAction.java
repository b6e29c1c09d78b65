/*
 * Handles a submitted email by asking the fragment's receipt component for a receipt of one
 * transaction.
 */
package app.cancellation;

import app.payment2.Transaction2;
import failure.ui.ResultFragment;
import kotlin.jvm.internal.Lambda;
import io.renbeza.ui.cancellation.result.CancellationResultFragment;
import kotlin.Unit;

public final class EmailSubmitAction extends Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {

    public final CancellationResultFragment fragment;
    public final Transaction2 account;

    public EmailSubmitAction(CancellationResultFragment fragment, Transaction2 account) {
        super(1);
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public final Unit invoke(String p1) {
        String email = (String) p1;
        ResultFragment base = this.fragment;
        int stable = CancellationResultFragment.$stable;
        // Sends the transaction's id with the email exactly as typed; the string is passed on with
        // no check here.
        base.getReceiptComponent().requestReceipt(account.getId(), email);
        return Unit.INSTANCE;
    }

}
