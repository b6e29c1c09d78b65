package app.tracking;

import app.connect.IdPair;
import app.payment.RequestHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import transaction.TransactionStateLogger;

/**
 * The state loggers of POS requests (payments and status look-ups): a TransactionStateLogger that
 * sends the flow's states to the requester's sink.
 */
public final class StateLoggers {

    private StateLoggers() {
    }

    /**
     * A logger for a request of holder. With logStates false nothing reaches the requester: the
     * state lines and the one-shot SUBSCRIBED and ACTIVE lines all start switched off; with it
     * true each of them is sent (SUBSCRIBED and ACTIVE once, states until the flow is aborted).
     */
    public static TransactionStateLogger create(RequestHolder holder, boolean logStates, Function2<? super IdPair, Object, Unit> requester) {
        Ref.BooleanRef states = new Ref.BooleanRef();
        states.element = logStates;
        Ref.BooleanRef subscribed = new Ref.BooleanRef();
        subscribed.element = logStates;
        Ref.BooleanRef active = new Ref.BooleanRef();
        active.element = logStates;
        return new TransactionStateLogger(states, subscribed, active, requester);
    }
}
