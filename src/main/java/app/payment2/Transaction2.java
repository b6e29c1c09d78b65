/*
 * Read-only model of a card transaction: ids, timing, type, card data and a lifecycle state with
 * nineteen values. Predicates on the state classify it, and several can hold for one state at
 * once. Three of them return a nullable Boolean that is null for some states. Default methods
 * chain accessors, so getCardNumber returns getPan, which returns getReference. compareTo orders
 * transactions by timestamp.
 */
package app.payment2;

import java.util.UUID;

import kotlin.math.MathKt;

import app.payment3.CardScheme;
import app.payment3.Money;
import app.payment3.ReceiptPrinter;

import kotlin.jvm.internal.Intrinsics;

public interface Transaction2 extends Comparable<Transaction2> {

    enum CardholderVerification {
        NONE,
        SIGNATURE_NOT_CAPTURED,
        PIN,
        CONSUMER_DEVICE;
    }

    enum TransactionType {
        PURCHASE,
        REFUND;

        public final boolean getPurchase() {
            return this == PURCHASE;
        }
    }

    enum TransactionState2 {
        NOT_CREATED,
        CREATED,
        PROCESSING,
        PROCESSING_STORE_CARD,
        NEED_PIN,
        AUTHORIZED,
        COMPLETING,
        COMPLETED,
        DECLINED,
        ABORTED,
        CANCELLING,
        CANCELLED,
        CANCEL_STATE_UNKNOWN,
        CANCEL_NOT_POSSIBLE,
        CANCELLING_AUTO,
        CANCELLED_AUTO,
        CANCEL_NOT_POSSIBLE_AUTO,
        FAILED_BEFORE_AUTHORIZATION,
        FAILED_AFTER_AUTHORIZATION;

        /**
         * True for COMPLETED, AUTHORIZED, COMPLETING, CANCELLING, FAILED_AFTER_AUTHORIZATION,
         * CANCEL_STATE_UNKNOWN and CANCEL_NOT_POSSIBLE. Null for the three _AUTO cancel states,
         * and false otherwise, as for CANCELLED or NEED_PIN. Unboxing the result without a null
         * check throws for the _AUTO states.
         */
        public final Boolean getAuthorized() {
                switch (this) {
                case COMPLETED:
                case AUTHORIZED:
                case COMPLETING:
                case CANCELLING:
                case FAILED_AFTER_AUTHORIZATION:
                case CANCEL_STATE_UNKNOWN:
                case CANCEL_NOT_POSSIBLE:
                    return true;
                case CANCELLING_AUTO:
                case CANCELLED_AUTO:
                case CANCEL_NOT_POSSIBLE_AUTO:
                    return null;
                default:
                    return false;
                }
        }

        public final boolean getCancelling() {
            // CANCEL_STATE_UNKNOWN counts as cancelling here, while getCancelled returns null for
            // it.
            return this == TransactionState2.CANCELLING || this == TransactionState2.CANCELLING_AUTO || this == TransactionState2.CANCEL_STATE_UNKNOWN;
        }

        /** Cancelled status variant, which has unknown value for ambiguous situation. */
        public final Boolean getCancelled() {
            // Only CANCELLED and CANCELLED_AUTO give true; CANCEL_NOT_POSSIBLE and every other
            // state give false.
            switch (this) {
                case CANCELLED_AUTO:
                case CANCELLED:
                    return true;
                case CANCEL_STATE_UNKNOWN:
                    return null;
                default:
                    return false;
            }
        }

        public final boolean getCompleting() {
            return this == COMPLETING;
        }


        /**
         * CANCEL_NOT_POSSIBLE counts as completed, but CANCEL_NOT_POSSIBLE_AUTO falls to false.
         * CANCEL_STATE_UNKNOWN gives null, as in getCancelled.
         */
        public final Boolean getCompleted() {
                switch (this) {
                case COMPLETED:
                case CANCEL_NOT_POSSIBLE:
                    return true;
                case CANCEL_STATE_UNKNOWN:
                    return null;
                default:
                    return false;
                }
        }

        public final boolean getAborted() {
            return this == ABORTED;
        }

        public final boolean getDeclined() {
            return this == DECLINED;
        }

        public final boolean getFailed() {
            // Every _AUTO cancel state counts as failed, along with ABORTED and both FAILED_
            // states, so CANCELLING_AUTO is both failed and processing.
            return this == FAILED_BEFORE_AUTHORIZATION || this == FAILED_AFTER_AUTHORIZATION || this == ABORTED || this == TransactionState2.CANCELLING_AUTO || this == TransactionState2.CANCELLED_AUTO || this == TransactionState2.CANCEL_NOT_POSSIBLE_AUTO;
        }

        public final boolean getProcessing() {
            // False for NOT_CREATED, AUTHORIZED and CANCEL_STATE_UNKNOWN, and for every final
            // state.
            return this == CREATED || this == PROCESSING || this == PROCESSING_STORE_CARD || this == NEED_PIN || this == COMPLETING || this == CANCELLING || this == TransactionState2.CANCELLING_AUTO;
        }

        public final boolean getFinal() {
            // Nine of the nineteen states are final. No state is both final and processing:
            // COMPLETING, CANCELLING and CANCELLING_AUTO are processing but not final.
            return this == COMPLETED || this == DECLINED || this == ABORTED || this == CANCELLED || this == TransactionState2.CANCELLED_AUTO || this == CANCEL_NOT_POSSIBLE || this == TransactionState2.CANCEL_NOT_POSSIBLE_AUTO || this == FAILED_BEFORE_AUTHORIZATION || this == FAILED_AFTER_AUTHORIZATION;
        }
    }

    Boolean getApproved();
    String getAuthCode();
    CardScheme getAmount();

    /** The card scheme of the transaction (what getAmount returns). */
    default CardScheme getCardScheme() {
        return getAmount();
    }
    Long getDuration();
    UUID getId();
    Money getMerchantLocation();
    String getNote();
    UUID getParentId();
    ReceiptPrinter getPaymentMethod();
    TransactionState2 getState();
    long getTimestamp();
    TransactionType getType();
    long getUpdatedAt();

    String getReference();

    /** The card number as the receipt shows it: the masked PAN the mapper stores as the reference. */
    default String getPan() {
        return getReference();
    }

    /** The card number the details screen shows in groups of four: the masked PAN (getPan). */
    default String getCardNumber() {
        return getPan();
    }

    @Override
    default int compareTo(Transaction2 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // The sign of the timestamp difference gives -1, 0 or 1: timestamps 1000 and 2500 give
        // -1500, hence -1. Equal timestamps compare as 0.
        return MathKt.getSign(getTimestamp() - other.getTimestamp());
    }

    String getOrigin();
}
