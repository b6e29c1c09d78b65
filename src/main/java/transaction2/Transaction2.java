/*
 * Describes one transaction as the flow sees it: its store, session and current step. Each step is
 * a Record pairing a State with step-specific data. State flag methods group the constants into
 * final, awaiting, processing, active and local. The Record subclasses rely on these flags; for
 * instance, Awaiting demands an awaiting state, and isAt looks for such a step.
 */
package transaction2;

import app.flow.FlowContext;
import app.flow.FlowEvent;
import app.flow.FlowStateFlags;
import app.payment2.Record;
import app.payment2.Session;
import app.payment3.TerminalInfo;
import app.payment3.TransactionRecord;
import failure.Failure;
import failure.HasFailure;

public interface Transaction2 extends FlowContext {
    app.payment2.Record getStore();

    boolean hasStore();

    State getState();

    @Override
    default Session getSuccess() {
        return getSuccessor();
    }

    Pipeline getFlow();

    boolean isFinished2();

    /** Whether the transaction was interrupted. */
    boolean isInterrupted();

    Item getStep();

    Session getSuccessor();

    /**
     * Whether the update's step awaits an event of the given type: an Awaiting step of a state
     * that is not final (the Java form of config.flow's hasItem).
     */
    default boolean isAt(kotlin.reflect.KClass<?> type) {
        // For example, an Awaiting step in PROCESSING_APP_LOCAL waiting for Outcome.Indexed
        // matches isAt for that class, while Pending, Rejected and Finished steps always give
        // false.
        Item current = getStep();
        return current instanceof Record.Awaiting && !((Record.Awaiting) current).state.getFinal()
                && ((Record.Awaiting) current).awaiting.equals(type);
    }

    /**
     * Base of every step: the state feeds getState and toString, and the active flag is what
     * isComplete reports; only Awaiting passes true.
     */
    public static abstract class Record implements Item {
        public final boolean active;
        public final State state;

        /**
         * A successful end whose state is always SUCCEEDED; the terminal record is only
         * null-checked, not kept.
         */
        public static final class Finished extends Record {
            public final Boolean result;

            public Finished(TransactionRecord terminal, Boolean result) {
                super(State.SUCCEEDED, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(terminal, "terminal");
                this.result = result;
            }

            @Override
            public final String toString() {
                State state = this.state;
                // Only Boolean.TRUE prints true, so a null or false result both give
                // "SUCCEEDED:false".
                boolean b = kotlin.jvm.internal.Intrinsics.areEqual(this.result, Boolean.TRUE);
                return state + ":" + b;
            }
        }

        public static final class Pending extends Record {
            public final app.payment2.Record store;

            public Pending(State state, app.payment2.Record store) {
                super(state, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
                this.store = store;
            }
        }

        public static final class Awaiting extends Record {
            /**
             * The event class the step waits for, plus a numbered position, an optional timeout
             * and an optional payload.
             */
            public final kotlin.reflect.KClass<? extends FlowEvent> awaiting;
            public final int index;
            public final Object payload;
            public final Long timeout;

            public Awaiting(kotlin.reflect.KClass<? extends FlowEvent> awaiting, int i, Long l, Object obj, State state) {
                super(state, true);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(awaiting, "awaiting");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
                this.awaiting = awaiting;
                this.index = i;
                this.timeout = l;
                this.payload = obj;
                // Only PROCESSING_APP_LOCAL and PROCESSING_APP_REMOTE pass; any other state throws
                // IllegalArgumentException after the fields are set.
                if (!state.getAwaiting()) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            }

            @Override
            public final String toString() {
                StringBuilder sb = new StringBuilder();
                // Local states print "<-" and the remote one "<=", followed by the index and any
                // payload, e.g. "<=2: pin", or "<-0" with no payload.
                if (this.state.getLocal()) {
                    sb.append("<-");
                } else {
                    sb.append("<=");
                }
                String stringBuilder = sb.append(this.index).toString();

                Object obj = this.payload;
                return obj != null ? stringBuilder + ": " + obj : stringBuilder;
            }
        }

        public static final class Rejected extends Record implements HasFailure {
            public final Failure failure;
            public final app.payment2.Record store;

            /**
             * The state is required non-null but not restricted; the failure may be null.
             */
            public Rejected(State state, Failure failure, TerminalInfo store) {
                super(state, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
                this.failure = failure;
                this.store = store;
            }

            @Override
            public final String toString() {
                State state = this.state;
                Failure failure = this.failure;
                // Prints the state and the failure, e.g. "FAILED:null" when no failure was given.
                return state + ":" + failure;
            }

            @Override
            public final Failure getFailure() {
                return this.failure;
            }
        }

        /**
         * The state is not null-checked here; subclasses check it after this call, and Finished
         * passes SUCCEEDED itself.
         */
        public Record(State state, boolean z) {
            this.state = state;
            this.active = z;
        }

        @Override
        public final boolean isComplete() {
            return this.active;
        }

        @Override
        public final FlowStateFlags getState() {
            return this.state;
        }

        @Override
        public String toString() {
            return this.state.toString();
        }
    }

    public static enum State implements FlowStateFlags {
        CREATED,
        ACTIVATING,
        ATTESTING,
        PROCESSING_SDK,
        PROCESSING_APP_LOCAL,
        PROCESSING_APP_REMOTE,
        PROCESSING_BACKEND,
        SUCCEEDED,
        FAILED,
        ABORTED;

        public String getName() {
            return name();
        }

        @Override
        public boolean getActivating() {
            return this == ACTIVATING;
        }

        @Override
        public boolean getActive() {
            // Active means neither final nor CREATED nor ACTIVATING, so ATTESTING and all four
            // processing states are active.
            return (getFinal() || this == CREATED || this == ACTIVATING) ? false : true;
        }

        @Override
        public boolean getAttesting() {
            return this == ATTESTING;
        }

        public boolean getAwaiting() {
            return this == PROCESSING_APP_LOCAL || this == PROCESSING_APP_REMOTE;
        }

        public boolean getFailure() {
            return this == FAILED || this == ABORTED;
        }

        @Override
        public boolean getFinal() {
            // Final covers SUCCEEDED, FAILED and ABORTED.
            return this.getSuccess() || this.getFailure();
        }

        public final boolean getLocal() {
            // Every state except PROCESSING_APP_REMOTE counts as local, including CREATED and the
            // final states; Awaiting.toString picks its arrow from this.
            return this != PROCESSING_APP_REMOTE;
        }

        @Override
        public boolean getProcessing() {
            // Processing includes both awaiting states as well as SDK and backend processing.
            return this == PROCESSING_SDK || this == PROCESSING_BACKEND
                    || this == PROCESSING_APP_LOCAL || this == PROCESSING_APP_REMOTE;
        }

        @Override
        public boolean getSuccess() {
            return this == SUCCEEDED;
        }
    }
}
