/*
 * Immutable view state for the transaction details screen. It holds loading and cancellable flags,
 * store and transaction results, and a one-shot receipt event. copy builds a new state in which
 * each mask bit keeps the old field instead of the given argument. equals, hashCode and toString
 * cover all five fields.
 */
package app.ui.main;

import base.ViewState;
import app.common.ConsumableEvent;
import app.payment2.Record;
import app.payment2.Transaction2;
import result.AsyncResult;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionDetailsViewState implements ViewState {
    public final boolean isCancellable;
    public final boolean isLoading;
    public final ConsumableEvent<AsyncResult<Boolean>> receiptOutcome;
    public final AsyncResult<Record> storeOutcome;
    public final AsyncResult<Transaction2> transactionOutcome;

    public TransactionDetailsViewState() {
        this(0);
    }

    /**
     * The mask is ignored; this builds the default state, which is not loading, not cancellable,
     * and has no results and no event.
     */
    public TransactionDetailsViewState(int mask) {
        this(false, false, null, null, null);
    }

    public TransactionDetailsViewState(boolean isLoading, boolean isCancellable, AsyncResult<? extends Record> storeOutcome, AsyncResult<? extends Transaction2> transactionOutcome, ConsumableEvent<AsyncResult<Boolean>> receiptOutcome) {
        this.isLoading = isLoading;
        this.isCancellable = isCancellable;
        // Unchecked casts narrow the wildcard result types to the field types; nothing is
        // converted.
        this.storeOutcome = (AsyncResult<Record>) storeOutcome;
        this.transactionOutcome = (AsyncResult<Transaction2>) transactionOutcome;
        this.receiptOutcome = receiptOutcome;
    }

    /**
     * Bits 1, 2, 4, 8 and 16 keep isLoading, isCancellable, storeOutcome, transactionOutcome and
     * receiptOutcome from state. For example, mask 29 (1+4+8+16) keeps every field but
     * isCancellable, so only the new cancellable flag is applied.
     */
    public static TransactionDetailsViewState copy(TransactionDetailsViewState state, boolean isLoading, boolean isCancellable, AsyncResult<Record> storeOutcome, AsyncResult<Transaction2> transactionOutcome, ConsumableEvent<AsyncResult<Boolean>> receiptOutcome, int mask) {
        boolean loading = (mask & 1) != 0 ? state.isLoading : isLoading;
        boolean cancellable = (mask & 2) == 0 ? isCancellable : state.isCancellable;
        storeOutcome = (mask & 4) == 0 ? storeOutcome : state.storeOutcome;
        transactionOutcome = (mask & 8) == 0 ? transactionOutcome : state.transactionOutcome;
        receiptOutcome = (mask & 16) == 0 ? receiptOutcome : state.receiptOutcome;
        // Throws on a null state even when mask is 0 and no field of state was read.
        state.getClass();
        return new TransactionDetailsViewState(loading, cancellable, storeOutcome, transactionOutcome, receiptOutcome);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionDetailsViewState)) {
            return false;
        }

        TransactionDetailsViewState state = (TransactionDetailsViewState)other;
        if (this.isLoading != state.isLoading) {
            return false;
        }
        if (this.isCancellable != state.isCancellable) {
            return false;
        }
        if(!Intrinsics.areEqual(this.storeOutcome, state.storeOutcome)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.transactionOutcome, state.transactionOutcome)) {
            return false;
        }
        // ConsumableEvent has no equals of its own, so receipt events match only when they are the
        // same instance, whatever their consumed flag.
        if(!Intrinsics.areEqual(this.receiptOutcome, state.receiptOutcome)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash with multiplier 31 over the same fields as equals, where a null result counts as 0.
        int result = (this.isLoading ? 1 : 0) * 31;
        result = (result + (this.isCancellable ? 1 : 0)) * 31;
        AsyncResult store = this.storeOutcome;
        result = (result + (store == null ? 0 : store.hashCode())) * 31;
        AsyncResult transaction = this.transactionOutcome;
        result = (result + (transaction == null ? 0 : transaction.hashCode())) * 31;
        ConsumableEvent receipt = this.receiptOutcome;
        return result + (receipt != null ? receipt.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TransactionDetailsViewState(isLoading=" + this.isLoading + ", isCancellable=" + this.isCancellable + ", storeOutcome=" + this.storeOutcome + ", transactionOutcome=" + this.transactionOutcome + ", receiptOutcome=" + this.receiptOutcome + ")";
    }
}
