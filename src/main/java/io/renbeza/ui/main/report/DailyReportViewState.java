/*
 * Holds what the daily report screen shows: a loading flag, an optional batch summary and an
 * optional failure, all immutable and compared by value. BatchInfo carries the last reconciliation
 * time, the stanMin and stanMax bounds, the batch number, the purchase, refund and total pairs,
 * and a list of BatchLine rows, each tied to a card scheme. New states come either from the
 * constructors or from copy, which takes each field from its arguments or from an existing state
 * according to a bitmask. equals and hashCode cover every field, so states with the same content
 * are interchangeable.
 */
package io.renbeza.ui.main.report;

import app.sensory.SensoryUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.payment2.Money;

import failure.Failure;

import kotlin.Pair;

import base.ViewState;

public final class DailyReportViewState implements ViewState {

    /**
     * Summary of one batch; instances are immutable and equal when all eight fields are equal.
     */
    public static final class BatchInfo {

        public final long lastReconciliation;
        public final String stanMin;
        public final String stanMax;
        public final String batchNumber;
        /**
         * Each of these pairs joins an Integer with a Money amount for one category: purchases,
         * refunds or the total.
         */
        public final Pair<Integer, Money> purchases;
        public final Pair<Integer, Money> refunds;
        public final Pair<Integer, Money> total;
        public final List<BatchLine> batchLines;

        /**
         * One row of the batch breakdown, keyed by its card scheme string.
         */
        public static final class BatchLine {

            public final String cardScheme;
            public final Pair<Integer, Money> purchases;
            public final Pair<Integer, Money> refunds;

            /**
             * Only cardScheme is checked, and a null there throws at once; purchases and refunds
             * may be null. The casts only drop the wildcard from the static type and do no runtime
             * check on the pair contents.
             */
            public BatchLine(String cardScheme, Pair<Integer, ? extends Money> purchases, Pair<Integer, ? extends Money> refunds) {
                Intrinsics.checkNotNullParameter(cardScheme, "cardScheme");
                this.cardScheme = cardScheme;
                this.purchases = (Pair<Integer, Money>) purchases;
                this.refunds = (Pair<Integer, Money>) refunds;
            }

            /**
             * Intrinsics.areEqual treats two nulls as equal, so rows with null purchases on both
             * sides can still match.
             */
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                } else if (!(o instanceof BatchLine)) {
                    return false;
                } else {
                    BatchLine other = (BatchLine)o;
                    if (!Intrinsics.areEqual(this.cardScheme, other.cardScheme)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.purchases, other.purchases)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.refunds, other.refunds);
                    }
                }
            }

            /**
             * Null pairs contribute 0, matching equals. For example, with a cardScheme hash of h,
             * a purchases hash of p and null refunds, the result is (31h + p) * 31.
             */
            public final int hashCode() {
                int cardSchemeHash = this.cardScheme.hashCode() * 31;
                Pair<Integer, Money> pair = this.purchases;
                int refundsHash = 0;
                int purchasesHash = pair != null ? pair.hashCode() : 0;

                pair = this.refunds;
                if (pair != null) {
                    refundsHash = pair.hashCode();
                }

                return (cardSchemeHash + purchasesHash) * 31 + refundsHash;
            }

            public final String toString() {
                String cardScheme = this.cardScheme;
                Pair<Integer, Money> purchases = this.purchases;
                Pair<Integer, Money> refunds = this.refunds;
                return "BatchLine(cardScheme=" + cardScheme + ", purchases=" + purchases + ", refunds=" + refunds + ")";
            }
        }


        /**
         * Only stanMin, stanMax and batchNumber are null-checked here. hashCode dereferences
         * purchases, refunds, total and batchLines without a guard, so those must be non-null for
         * hashCode to work.
         */
        public BatchInfo(long lastReconciliation, String stanMin, String stanMax, String batchNumber, Pair<Integer, ? extends Money> purchases, Pair<Integer, ? extends Money> refunds, Pair<Integer, ? extends Money> total, ArrayList<? extends BatchLine> batchLines) {
            Intrinsics.checkNotNullParameter(stanMin, "stanMin");
            Intrinsics.checkNotNullParameter(stanMax, "stanMax");
            Intrinsics.checkNotNullParameter(batchNumber, "batchNumber");
            this.lastReconciliation = lastReconciliation;
            this.stanMin = stanMin;
            this.stanMax = stanMax;
            this.batchNumber = batchNumber;
            this.purchases = (Pair<Integer, Money>) purchases;
            this.refunds = (Pair<Integer, Money>) refunds;
            this.total = (Pair<Integer, Money>) total;
            this.batchLines = (List<BatchLine>) batchLines;
        }

        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof BatchInfo)) {
                return false;
            } else {
                BatchInfo other = (BatchInfo)o;
                // lastReconciliation is a primitive long, so it is compared directly and checked
                // before any of the object fields.
                if (this.lastReconciliation != other.lastReconciliation) {
                    return false;
                } else if (!Intrinsics.areEqual(this.stanMin, other.stanMin)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.stanMax, other.stanMax)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.batchNumber, other.batchNumber)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.purchases, other.purchases)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.refunds, other.refunds)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.total, other.total)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.batchLines, other.batchLines);
                }
            }
        }

        /**
         * Folds lastReconciliation, stanMin, stanMax and batchNumber together through
         * SensoryUtils.hashCombine with a multiplier of 31. It then adds each remaining field in
         * the same multiply-by-31 pattern, in the order equals compares them.
         */
        public final int hashCode() {
            int lastReconciliationHash = Long.hashCode(this.lastReconciliation);
            return (((SensoryUtils.hashCombine(this.batchNumber, SensoryUtils.hashCombine(this.stanMax, SensoryUtils.hashCombine(this.stanMin, lastReconciliationHash * 31, 31), 31), 31) + this.purchases.hashCode()) * 31 + this.refunds.hashCode()) * 31 + this.total.hashCode()) * 31 + this.batchLines.hashCode();
        }

        public final String toString() {
            long lastReconciliation = this.lastReconciliation;
            String stanMin = this.stanMin;
            String stanMax = this.stanMax;
            String batchNumber = this.batchNumber;
            Pair<Integer, Money> purchases = this.purchases;
            Pair<Integer, Money> refunds = this.refunds;
            Pair<Integer, Money> total = this.total;
            List<BatchLine> batchLines = this.batchLines;
            return "BatchInfo(lastReconciliation=" + lastReconciliation + ", stanMin=" + stanMin + ", stanMax=" + stanMax + ", batchNumber=" + batchNumber + ", purchases=" + purchases + ", refunds=" + refunds + ", total=" + total + ", batchLines=" + batchLines + ")";
        }
    }

    public final boolean isLoading;
    public final BatchInfo batchInfo;
    public final Failure failure;


    /**
     * The no-argument form delegates to the int form, whose argument is unused. Both yield a state
     * that is not loading and has neither a batch nor a failure.
     */
    public DailyReportViewState() {
        this(0);
    }

    public DailyReportViewState(int ignored) {
        this(false, null, null);
    }

    public DailyReportViewState(boolean isLoading, BatchInfo batchInfo, Failure failure) {
        this.isLoading = isLoading;
        this.batchInfo = batchInfo;
        this.failure = failure;
    }

    /**
     * Each set mask bit keeps the existing state's value and ignores the argument: 1 keeps
     * isLoading, 2 keeps batchInfo and 4 keeps failure. For example, copy(state, false, info,
     * null, 5) keeps state.isLoading and state.failure and takes only info from the arguments.
     */
    public static DailyReportViewState copy(DailyReportViewState state, boolean isLoading, BatchInfo batchInfo, Failure failure, int mask) {
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }

        if ((mask & 2) != 0) {
            batchInfo = state.batchInfo;
        }

        if ((mask & 4) != 0) {
            failure = state.failure;
        }

        return new DailyReportViewState(isLoading, batchInfo, failure);
    }

    /**
     * Compares the loading flag first, then batchInfo and failure, with nulls on both sides
     * counting as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof DailyReportViewState) {
                DailyReportViewState other = (DailyReportViewState)obj;
                if (this.isLoading != other.isLoading) {
                    return false;
                } else if (!Intrinsics.areEqual(this.batchInfo, other.batchInfo)) {
                    return false;
                } else {
                    if (!Intrinsics.areEqual(this.failure, other.failure)) {
                        return false;
                    }

                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * A null batchInfo or failure contributes 0. For example, isLoading true with both null gives
     * (1 * 31 + 0) * 31 + 0 = 961.
     */
    public int hashCode() {
        int loadingHash = this.isLoading ? 1 : 0;
        int result;

        result = loadingHash * 31;
        BatchInfo batchInfo = this.batchInfo;
        int failureHash = 0;
        int batchInfoHash;
        if (batchInfo == null) {
            batchInfoHash = 0;
        } else {
            batchInfoHash = batchInfo.hashCode();
        }

        // The partial sum is multiplied by 31 before the failure hash is added, so the result
        // depends on the order of the fields.
        batchInfoHash = (result + batchInfoHash) * 31;
        Failure failure = this.failure;
        if (failure != null) {
            failureHash = failure.hashCode();
        }

        return batchInfoHash + failureHash;
    }

    public String toString() {
        return "DailyReportViewState(isLoading=" + this.isLoading + ", batchInfo=" + this.batchInfo + ", failure=" + this.failure + ")";
    }
}
