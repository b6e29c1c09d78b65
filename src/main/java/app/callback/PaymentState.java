/*
 * Describes what a payment flow exposes: its transaction, requested and final amounts, link,
 * locale resources, current Step and the busy, secure and verified flags. Snapshot and its
 * subclasses are the concrete Step values (awaiting input, pending kernel or backend work,
 * succeeded, terminated), each tagged with a Status. Status sorts its constants into phases that
 * its getters test by identity. The default methods either derive a transaction from getStep by
 * checking its class, or forward to an abstract getter under a second name.
 */
package app.callback;

import app.core.LocalizedResources;
import app.error.AppError;
import app.flow.FlowContext;
import app.flow.FlowElement;
import app.flow.FlowStateFlags;
import app.payment2.Transaction2;
import app.payment3.Link;
import app.payment3.Money;
import failure.Failure;
import failure.HasFailure;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

public interface PaymentState extends FlowContext {

    /**
     * Base Step pairing a Status with a completion flag: Awaiting passes true, and every other
     * subclass, Backend and Progressing included, passes false.
     */
    public abstract class Snapshot implements Step {
        public final Status status;
        public final boolean complete;
        /** complete, under the name the reduce check reads it by. */
        public final boolean successful;

        /**
         * Step in which the flow waits for an element of the given class, at the given index, with
         * an optional timeout and payload.
         */
        public static final class Awaiting extends Snapshot {
            public final kotlin.reflect.KClass<? extends FlowElement> awaiting;
            public final int index;
            public final Long timeout;
            public final Object payload;

            /**
             * A status other than PROCESSING_APP_LOCAL or PROCESSING_APP_REMOTE ends in
             * IllegalArgumentException; index, timeout and payload are not checked.
             */
            public Awaiting(kotlin.reflect.KClass<? extends FlowElement> awaiting, int i, Long l, Object obj, Status state) {
                super(state, true);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(awaiting, "awaiting");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
                this.awaiting = awaiting;
                this.index = i;
                this.timeout = l;
                this.payload = obj;
                if (!state.getAwaiting()) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            }

            @Override
            public String toString() {
                String sb;
                // Local waits print "<-" and remote waits "<=": index 2 at PROCESSING_APP_REMOTE
                // with payload "pin" prints "<=2: pin", and with no payload just "<=2".
                if (this.status.getLocal()) {
                    sb = "<-" + this.index;
                } else {
                    sb = "<=" + this.index;
                }
                if (this.payload != null) {
                    return sb + ": " + this.payload;
                }
                return sb;
            }
        }

        /**
         * Pending step fixed at PROCESSING_BACKEND with no transaction, carrying the AppError as
         * its failure.
         */
        public static final class Backend extends Pending implements HasFailure {
            public final Failure failure;

            public Backend(AppError appError) {
                super(Status.PROCESSING_BACKEND, null);
                this.failure = appError;
            }

            /**
             * Prints the status name, a colon and the failure, for example "PROCESSING_BACKEND:"
             * followed by the failure's text.
             */
            public String toString() {
                Status status = this.status;
                Failure failure = this.failure;
                return status + ":" + failure;
            }

            @Override
            public Failure getFailure() {
                return this.failure;
            }
        }

        /**
         * Pending step fixed at PROCESSING_KERNEL with no transaction, naming the current kernel
         * step and an optional next one.
         */
        public static final class Progressing extends Pending {
            public final Step step;
            public final Step nextStep;

            /**
             * progress ranks the steps: the first seven constants are 0, the two awaiting ones 1,
             * then READING 2 up to COMPLETED 6; getInit is true only for the rank-0 constants.
             */
            public enum Step {
                STARTING(0),
                SELECT_CARD(0),
                RESTARTING(0),
                RESTARTING_TAP_SELECTED_CARD(0),
                RESTARTING_TRY_ANOTHER_CARD(0),
                RESTARTING_SEE_PHONE(0),
                RESTARTING_SEE_PHONE_ENTER_PASSCODE(0),
                AWAITING(1),
                AWAITING_SELECT_CARD(1),
                READING(2),
                PROCESSING(3),
                REMOVE_CARD(4),
                CARD_REMOVED(5),
                COMPLETED(6);

                public final int progress;

                Step(int i) {
                    this.progress = i;
                }

                public final boolean getInit() {
                    return this.progress == 0;
                }

                public final int getProgress() {
                    return this.progress;
                }

                /**
                 * Difference in progress from another step, with null giving 0:
                 * READING.minus(AWAITING) is 2 - 1 = 1, COMPLETED.minus(null) is 0.
                 */
                public final int minus(Step step) {
                    if (step == null) {
                        return 0;
                    }
                    return this.progress - step.progress;
                }
            }

            /**
             * nextStep may be null; a null current step throws.
             */
            public Progressing(Step progress, Step nextStep) {
                super(Status.PROCESSING_KERNEL, null);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progress, "progress");
                this.step = progress;
                this.nextStep = nextStep;
            }

            @Override
            public String toString() {
                Status status = this.status;
                Step step = this.step;
                return status + ":" + step;
            }
        }

        /**
         * Step for work still under way; the transaction may be null, and Backend and Progressing
         * always pass null.
         */
        public static class Pending extends Snapshot {
            public final Transaction2 transaction;

            public Pending(Status state, Transaction2 transaction2) {
                super(state, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
                this.transaction = transaction2;
            }
        }

        /**
         * Final successful step; the transaction is required, and getSuccess and getOutcome read
         * it.
         */
        public static final class Succeeded extends Snapshot {
            public final Transaction2 transaction;

            public Succeeded(Transaction2 transaction2) {
                super(Status.SUCCEEDED, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transaction2, "transaction");
                this.transaction = transaction2;
            }
        }

        /**
         * End step with any status, and an optional failure and transaction; getOutcome returns
         * that transaction, null included.
         */
        public static final class Terminated extends Snapshot implements HasFailure {
            public final Failure failure;
            public final Transaction2 transaction;

            public Terminated(Status status, AppError failure, Transaction2 transaction2) {
                super(status, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "state");
                this.failure = failure;
                this.transaction = transaction2;
            }

            public String toString() {
                Status status = this.status;
                Failure failure = this.failure;
                return status + ":" + failure;
            }

            @Override
            public Failure getFailure() {
                return this.failure;
            }
        }

        public Snapshot(Status status, boolean z) {
            this.status = status;
            this.complete = z;
            this.successful = z;
        }

        @Override
        public FlowStateFlags getState() {
            return this.status;
        }

        @Override
        public boolean isComplete() {
            return this.complete;
        }

        public String toString() {
            return this.status.toString();
        }
    }

    /**
     * Status getters group the constants: getProcessing covers the five PROCESSING_* values,
     * getAwaiting the two PROCESSING_APP_* ones, getFailure FAILED and ABORTED, and getFinal those
     * two plus SUCCEEDED.
     */
    public enum Status implements FlowStateFlags {
        CREATED,
        ACTIVATING,
        ATTESTING,
        PROCESSING_SDK,
        PROCESSING_KERNEL,
        PROCESSING_BACKEND,
        PROCESSING_APP_LOCAL,
        PROCESSING_APP_REMOTE,
        SUCCEEDED,
        FAILED,
        ABORTED;

        Status() {
        }

        @Override
        public boolean getActivating() {
            return this == ACTIVATING;
        }

        /**
         * Active means neither final nor still starting: ATTESTING and PROCESSING_KERNEL are
         * active, while CREATED, ACTIVATING and SUCCEEDED are not.
         */
        @Override
        public boolean getActive() {
            if (getFinal() || this == CREATED || this == ACTIVATING) {
                return false;
            }
            return true;
        }

        @Override
        public boolean getAttesting() {
            return this == ATTESTING;
        }

        public boolean getAwaiting() {
            Status status = PROCESSING_APP_LOCAL;
            if (this == status || this == PROCESSING_APP_REMOTE) {
                return true;
            }
            return false;
        }

        public boolean getFailure() {
            Status status = FAILED;
            if (this == status || this == ABORTED) {
                return true;
            }
            return false;
        }

        @Override
        public boolean getFinal() {
            if (getSuccess() || getFailure()) {
                return true;
            }
            return false;
        }

        /**
         * Every status except PROCESSING_APP_REMOTE counts as local, non-awaiting ones such as
         * CREATED included; Awaiting.toString picks its arrow by this.
         */
        public final boolean getLocal() {
            return this != PROCESSING_APP_REMOTE;
        }

        public String getName() {
            return name();
        }

        @Override
        public boolean getProcessing() {
            Status status = PROCESSING_SDK;
            if (this == status || this == PROCESSING_KERNEL || this == PROCESSING_BACKEND || this == PROCESSING_APP_LOCAL || this == PROCESSING_APP_REMOTE) {
                return true;
            }
            return false;
        }

        @Override
        public boolean getSuccess() {
            if (this == SUCCEEDED) {
                return true;
            }

            return false;
        }
    }

    Transaction2 getTransaction();

    Link getLink();

    Status getState();

    Money getRequestedAmount();

    /** The requested amount, as a Purchase event for this state is built from it. */
    default Money getRequest() {
        return getRequestedAmount();
    }

    /** The same, under the name the pending-transaction syncer reads it by. */
    default Money getReference() {
        return getRequestedAmount();
    }

    Money getFinalAmount();

    boolean isVerified();

    Step getStep();

    Processor getFlow();

    Map<Object, kotlin.Pair<String, String>> getLabels();

    boolean isBusy();

    LinkedHashSet getHistory();

    boolean isSecure();

    LocalizedResources getResources();

    /** The formats and texts of the flow's locale (getResources), under the name the payment context localizes results with. */
    default LocalizedResources getClock() {
        return getResources();
    }

    Locale getSessionLocale();

    /**
     * Only a Succeeded step yields a transaction; a Terminated or any other step gives null,
     * unlike getOutcome, which also reads Terminated.
     */
    @Override
    default Transaction2 getSuccess() {
        Step step = getStep();
        Transaction2 transaction = null;
        if (!(step instanceof Snapshot.Succeeded)) {
            step = null;
        }
        Snapshot.Succeeded succeeded = (Snapshot.Succeeded) step;
        if (succeeded != null) {
            transaction = succeeded.transaction;
        }
        return transaction;
    }

    /**
     * The transaction the flow ended with: that of a Succeeded or Terminated step; null for any
     * other step.
     */
    default Transaction2 getOutcome() {
        Step step = getStep();
        if (step instanceof Snapshot.Succeeded) {
            return ((Snapshot.Succeeded) step).transaction;
        }
        if (step instanceof Snapshot.Terminated) {
            return ((Snapshot.Terminated) step).transaction;
        }
        return null;
    }

    /** True when the step carries the transaction the flow ended with. */
    default boolean hasOutcome() {
        // A Terminated step whose transaction is null also gives false.
        return getOutcome() != null;
    }

    /** The transaction a Pending step is waiting on; null for any other step. */
    default Transaction2 getPendingInfo() {
        Step step = getStep();
        // Backend and Progressing pass this check too, as they extend Pending, but their
        // transaction is always null.
        return step instanceof Snapshot.Pending ? ((Snapshot.Pending) step).transaction : null;
    }

    /** Where events for this state go: the flow that runs it. */
    default Processor getHandler() {
        return getFlow();
    }

    /** isBusy under the name the payment context asks it by: the backend has created the transaction, so it can be referenced. */
    default boolean isOpen() {
        return isBusy();
    }

    /** isSecure under the name the payment context asks it by: an abort (by the user or automatic) is under way. */
    default boolean isPending() {
        return isSecure();
    }

    /** isVerified under the name the payment context's input guards ask it by: the card part is completed. */
    default boolean isSettled() {
        return isVerified();
    }

    /** The link (getLink), under the name the payment context answers it by. */
    default Link getTotals() {
        return getLink();
    }
}
