/*
 * The login flow model of a transaction. It exposes the transaction's state, its success terminal,
 * its owning Processor and its current step. TransactionState2 sorts the ten states into
 * overlapping groups (awaiting, local, processing, active, final). StateUpdate is the Progress
 * step: Pending waits for input, Settled only reports a state, Delivery carries a Failure, and
 * Completed marks success.
 */
package payment.flow;

import app.flow.FlowContext;
import app.flow.FlowInput;
import app.flow.FlowStateFlags;
import app.payment2.Terminal;
import app.payment3.OperatorImpl;
import failure.Failure;
import failure.HasFailure;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;

public interface Transaction2 extends LoginFlowModel {
    TransactionState2 getState();

    Terminal success();

    @Override
    default Terminal getSuccess() {
        return success();
    }

    Processor getFlow();

    Progress getStep();

    enum TransactionState2 implements FlowStateFlags {
        CREATED, ACTIVATING, ATTESTING, PROCESSING_SDK, PROCESSING_APP_LOCAL, PROCESSING_APP_REMOTE, PROCESSING_BACKEND, SUCCEEDED, FAILED, ABORTED;

        /**
         * True only for the two PROCESSING_APP states; for these, Pending.toString uses getLocal
         * to choose its arrow.
         */
        public boolean getAwaiting() {
            return this == PROCESSING_APP_LOCAL || this == PROCESSING_APP_REMOTE;
        }

        public final boolean getLocal() {
            // Every state except PROCESSING_APP_REMOTE counts as local, including CREATED and the
            // final states.
            return this != TransactionState2.PROCESSING_APP_REMOTE;
        }

        @Override
        public boolean getActivating() {
            return this == ACTIVATING;
        }

        @Override
        public boolean getAttesting() {
            return this == ATTESTING;
        }

        @Override
        public boolean getProcessing() {
            // All four PROCESSING_ states count as processing; ACTIVATING and ATTESTING do not.
            return this == PROCESSING_SDK ||
                   this == PROCESSING_BACKEND ||
                   this == PROCESSING_APP_LOCAL ||
                   this == PROCESSING_APP_REMOTE;
        }

        @Override
        public boolean getActive() {
            // Active covers ATTESTING and the four processing states, that is, every state except
            // CREATED, ACTIVATING and the three final ones.
            return !this.getFinal() &&
                   this != CREATED &&
                   this != ACTIVATING;
        }

        @Override
        public boolean getFinal() {
            // SUCCEEDED, FAILED and ABORTED are final, so none of them is ever active.
            return getSuccess() || getFailure();
        }

        public boolean getFailure() {
            // ABORTED counts as a failure, just as FAILED does.
            return this == FAILED || this == ABORTED;
        }

        @Override
        public boolean getSuccess() {
            return this == SUCCEEDED;
        }

        public String getName() {
            return name();
        }
    }

    /**
     * The base of all steps. accepted is true only for Pending, so isAccepted and isComplete both
     * tell whether the step waits for input.
     */
    abstract class StateUpdate implements Progress {
        public final TransactionState2 state;
        public final boolean accepted;

        public StateUpdate(TransactionState2 state, boolean accepted) {
            this.state = state;
            this.accepted = accepted;
        }

        public static final class Pending extends StateUpdate {
            public final KClass<? extends FlowInput> awaiting;
            public final int sequence;
            public final Long ticket;
            public final Object detail;

            public Pending(KClass<? extends FlowInput> awaiting, int sequence, Long ticket, Object detail, TransactionState2 state) {
                // Pending is the only update built with accepted set to true.
                super(state, true);
                Intrinsics.checkNotNullParameter(awaiting, "awaiting");
                Intrinsics.checkNotNullParameter(state, "state");
                this.awaiting = awaiting;
                this.sequence = sequence;
                this.ticket = ticket;
                this.detail = detail;
            }

            @Override
            public final String toString() {
                int sequence = this.sequence;
                // "<-" marks a local wait, "<=" a remote one
                String conjunction = this.state.getLocal() ? "<-" : "<=";
                StringBuilder b = new StringBuilder(conjunction);
                b.append(sequence);
                String arrow = b.toString();
                Object detail = this.detail;
                // Example: sequence 2 in PROCESSING_APP_LOCAL with detail "pin" prints "<-2: pin";
                // the same wait in PROCESSING_APP_REMOTE with no detail prints "<=2".
                if (detail != null) arrow = arrow + ": " + detail;
                return arrow;
            }
        }

        public static final class Settled extends StateUpdate {
            public Settled(TransactionState2 state) {
                super(state, false);
                Intrinsics.checkNotNullParameter(state, "state");
            }
        }

        public static final class Delivery extends StateUpdate implements HasFailure {
            public final Failure payload;

            public Delivery(TransactionState2 state, Failure payload) {
                // Not accepted, whatever state is passed in.
                super(state, false);
                Intrinsics.checkNotNullParameter(state, "state");
                this.payload = payload;
            }

            @Override
            public final Failure getFailure() {
                return this.payload;
            }

            @Override
            public final String toString() {
                TransactionState2 state = this.state;
                Failure fail = this.payload;
                // The result has no space after the colon, and a null payload prints as "null".
                return state + ":" + fail;
            }
        }

        public static final class Completed extends StateUpdate {
            public Completed(OperatorImpl merchant) {
                // Always SUCCEEDED and not accepted; the merchant is checked for null but not
                // stored.
                super(TransactionState2.SUCCEEDED, false);
                Intrinsics.checkNotNullParameter(merchant, "merchant");
            }
        }

        /**
         * Final, and returns the same value as Progress's default, so no subclass can make the two
         * answers differ.
         */
        @Override
        public final boolean isComplete() {
            return this.accepted;
        }

        @Override
        public final boolean isAccepted() {
            return this.accepted;
        }

        /**
         * Returns the TransactionState2 itself, which implements FlowStateFlags.
         */
        @Override
        public final FlowStateFlags getState() {
            return state;
        }

        @Override
        public String toString() {
            // Settled and Completed use this, printing just the state name, for example SUCCEEDED.
            return state.toString();
        }
    }
}
