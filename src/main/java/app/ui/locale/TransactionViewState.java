/*
 * Immutable screen state made of a payment flow model, a terminal and an invalid-transaction flag.
 * copy builds a changed instance, and a bit mask chooses which fields come from the original.
 * equals, hashCode and toString look only at the three constructor fields. The paymentState alias
 * always holds the same reference as transactionFlowModel, so leaving it out of equality changes
 * nothing.
 */
package app.ui.locale;

import app.callback.PaymentState;
import app.payment2.Terminal;
import base.ViewState;

public final class TransactionViewState implements ViewState {
    public final PaymentState transactionFlowModel;
    public final Terminal merchant;
    public final boolean invalidTransaction;
    /** The flow model under the name the result screen reads. */
    public final PaymentState paymentState;

    public TransactionViewState() {
        this(0);
    }

    /**
     * The flags value is ignored; the result is always null, null and false.
     */
    public TransactionViewState(int flags) {
        this(null, null, false);
    }

    public TransactionViewState(PaymentState transactionFlowModel, Terminal merchant, boolean invalidTransaction) {
        this.transactionFlowModel = transactionFlowModel;
        this.merchant = merchant;
        this.invalidTransaction = invalidTransaction;
        // Always the same reference as transactionFlowModel.
        this.paymentState = transactionFlowModel;
    }

    // Copies the state; each bit set in mask keeps the original's value for that field.
    public static TransactionViewState copy(TransactionViewState state, PaymentState transactionFlowModel, Terminal merchant, boolean invalidTransaction, int mask) {
        // Bit 1 keeps the model, bit 2 the merchant and bit 4 the flag. Example: mask 6 takes the
        // new model and keeps the other two fields, while mask 0 takes all three arguments.
        if ((mask & 1) != 0) {
            transactionFlowModel = state.transactionFlowModel;
        }

        if ((mask & 2) != 0) {
            merchant = state.merchant;
        }

        if ((mask & 4) != 0) {
            invalidTransaction = state.invalidTransaction;
        }

        return new TransactionViewState(transactionFlowModel, merchant, invalidTransaction);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TransactionViewState)) {
            return false;
        } else {
            TransactionViewState that = (TransactionViewState) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.transactionFlowModel, that.transactionFlowModel)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.merchant, that.merchant)) {
                return false;
            } else {
                return this.invalidTransaction == that.invalidTransaction;
            }
        }
    }

    @Override
    public final int hashCode() {
        PaymentState model = this.transactionFlowModel;
        // Combines hashes as (model*31 + merchant)*31 + flag, with null as 0. Example: both fields
        // null and the flag true give (0*31 + 0)*31 + 1 = 1.
        int modelHash = (model == null ? 0 : model.hashCode()) * 31;
        Terminal terminal = this.merchant;
        int hash = (modelHash + (terminal == null ? 0 : terminal.hashCode())) * 31;
        int invalid;
        if (this.invalidTransaction) {
            invalid = 1;
        } else {
            invalid = 0;
        }

        return hash + invalid;
    }

    @Override
    public final String toString() {
        var transactionFlowModel = this.transactionFlowModel;
        var merchant = this.merchant;
        var invalidTransaction = this.invalidTransaction;
        // Lists only the three constructor fields; paymentState is left out.
        return "TransactionViewState(transactionFlowModel=" + transactionFlowModel + ", merchant=" + merchant + ", invalidTransaction=" + invalidTransaction + ")";
    }
}
