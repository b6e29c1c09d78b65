/*
 * Describes the transaction list screen as a loading flag, an ordered list of rows and an optional
 * failure. Each row is a ViewItem whose viewType tag is fixed by its subclass constructor and maps
 * back to a Kind through getKind. States are immutable; copy$default builds a new one, taking each
 * field from its arguments or from an existing state according to a bitmask. Rows and states
 * compare by value, so two lists holding equal rows in the same order make equal states.
 */
package io.renbeza.ui.main.transactions;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.payment2.Transaction2;

import kotlin.collections.EmptyList;

import base.ViewState;

import failure.Failure;

// A data wrapper representing the state of the view
public final class TransactionsViewState implements ViewState {

    public final boolean isLoading;
    /**
     * Never null: the main constructor rejects null, and the default state uses an empty list.
     */
    public final List<ViewItem> viewItems;
    public final Failure failure;

    /**
     * Base of every list row. Equality is defined only in the subclasses, and each subclass
     * compares only against its own type.
     */
    public abstract static class ViewItem {

        public final int viewType;

        public ViewItem(int viewType) {
            this.viewType = viewType;
        }

        /**
         * The row kinds in viewType order: Date (1), Item (2), Footer (3).
         */
        public enum Kind { Date, Item, Footer }

        /**
         * The kind of this row, from its viewType.
         */
        public final Kind getKind() {
            // Subtracts one to turn the tag into an array index; for example, viewType 2 gives
            // Kind.Item. A viewType outside 1 to 3 throws ArrayIndexOutOfBoundsException.
            return Kind.values()[viewType - 1];
        }

        /**
         * Tag 1 row. It wraps a transaction that must be non-null, and it never equals a
         * TransactionItem even when both wrap the same transaction, because the instanceof check
         * differs.
         */
        public final static class DateItem extends ViewItem {

            public final Transaction2 transaction;

            public DateItem(Transaction2 transaction) {
                super(1);
                Intrinsics.checkNotNullParameter(transaction, "transaction");
                this.transaction = transaction;
            }

            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                } else if (!(o instanceof ViewItem.DateItem)) {
                    return false;
                } else {
                    DateItem other = (DateItem)o;
                    return Intrinsics.areEqual(this.transaction, other.transaction);
                }
            }

            public final int hashCode() {
                return this.transaction.hashCode();
            }

            public final String toString() {
                return "DateItem(transaction=" + this.transaction + ")";
            }
        }

        /**
         * Tag 3 row, with a flag that equals and hashCode use as its only content.
         */
        public final static class FooterItem extends ViewItem {

            public final boolean isExhausted;

            public FooterItem(boolean isExhausted) {
                super(3);
                this.isExhausted = isExhausted;
            }

            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                } else if (!(o instanceof ViewItem.FooterItem)) {
                    return false;
                } else {
                    FooterItem other = (FooterItem)o;
                    return this.isExhausted == other.isExhausted;
                }
            }

            public final int hashCode() {
                // Uses 1 for true and 0 for false, which keeps equal footers at equal hashes.
                return this.isExhausted ? 1 : 0;
            }

            public final String toString() {
                return "FooterItem(isExhausted=" + this.isExhausted + ")";
            }
        }

        /**
         * Tag 2 row; it wraps a transaction that must be non-null, and it is equal to another
         * TransactionItem exactly when their transactions are equal.
         */
        public final static class TransactionItem extends ViewItem {

            public final Transaction2 transaction;

            public TransactionItem(Transaction2 transaction) {
                super(2);
                Intrinsics.checkNotNullParameter(transaction, "transaction");
                this.transaction = transaction;
            }

            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                } else if (!(o instanceof ViewItem.TransactionItem)) {
                    return false;
                } else {
                    TransactionItem other = (TransactionItem)o;
                    return Intrinsics.areEqual(this.transaction, other.transaction);
                }
            }

            public final int hashCode() {
                return this.transaction.hashCode();
            }

            public final String toString() {
                return "TransactionItem(transaction=" + this.transaction + ")";
            }
        }
    }

    /**
     * Bit 1 keeps isLoading, bit 2 keeps the existing viewItems list object and bit 4 keeps
     * failure. For example, mask 6 takes only isLoading from the arguments and reuses the state's
     * list and failure.
     */
    public static TransactionsViewState copy$default(TransactionsViewState state, boolean isLoading, ArrayList viewItems, Failure failure, int mask) {
        List items = viewItems;

        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }

        if ((mask & 2) != 0) {
           items = state.viewItems;
        }

        if ((mask & 4) != 0) {
            failure = state.failure;
        }

        return new TransactionsViewState(isLoading, items, failure);
    }

    public TransactionsViewState() {
        this(0);
    }

    /**
     * Unlike the daily report state, the default here starts in loading, with an empty list and no
     * failure.
     */
    public TransactionsViewState(int ignored) {
        this(true, EmptyList.INSTANCE, null);
    }

    /**
     * viewItems is null-checked and throws on null, while failure may be null to mean no error.
     */
    public TransactionsViewState(boolean isLoading, List<? extends ViewItem> viewItems, Failure failure) {
        Intrinsics.checkNotNullParameter(viewItems, "viewItems");
        this.isLoading = isLoading;
        this.viewItems = (List<ViewItem>)viewItems;
        this.failure = failure;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TransactionsViewState)) {
            return false;
        } else {
            TransactionsViewState other = (TransactionsViewState)o;
            if (this.isLoading != other.isLoading) {
                return false;
            } else if (!Intrinsics.areEqual(this.viewItems, other.viewItems)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.failure, other.failure);
            }
        }
    }

    /**
     * Combines loading, list and failure hashes in the order equals compares them. For example,
     * isLoading false with a list hash of L and a null failure gives (0 + L) * 31.
     */
    public final int hashCode() {
        int loadingHash = this.isLoading ? 1 : 0;

        loadingHash *= 31;
        List<ViewItem> viewItems = this.viewItems;
        int result = (loadingHash + viewItems.hashCode()) * 31;
        Failure failure = this.failure;
        int failureHash;
        if (failure == null) {
            failureHash = 0;
        } else {
            failureHash = failure.hashCode();
        }

        return result + failureHash;
    }

    public final String toString() {
        return "TransactionsViewState(isLoading=" + this.isLoading + ", viewItems=" + this.viewItems + ", failure=" + this.failure + ")";
    }
}
