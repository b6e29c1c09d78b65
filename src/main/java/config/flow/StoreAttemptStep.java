/*
 * Suspend step that handles a Next navigation outcome by either advancing the session's store
 * range or producing an error event. invoke builds a fresh step for each call, stores the session
 * in it and runs invokeSuspend directly. invokeSuspend has no suspension point and returns the
 * event at once. When the current range is exclusive, no further store is tried and a
 * configuration error is built. Otherwise a ConnectEvent carries the range moved one position
 * forward.
 */
package config.flow;

import app.connect.ReadOnlyList;
import app.error.AppErrorBuilder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import transaction2.Outcome;

/**
 * Moves the session on to the next store, or fails when no more stores are left.
 */
@DebugMetadata(c = "io.acme.sdk.internal.config.ConfigFlowKt$buildFlow$16", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class StoreAttemptStep extends SuspendLambda implements Function3<Session, Outcome.Navigation.Next, Continuation<? super SessionEvent>, Object> {

    /** The current session being suspended. */
    public Session state;

    /** Creates a new instance. */
    public StoreAttemptStep(Continuation<? super StoreAttemptStep> $completion) {
        super(3, (Continuation) $completion);
    }

    @Override
    public Object invoke(Session p1, Outcome.Navigation.Next p2, Continuation<? super SessionEvent> p3) {
        // Each call gets its own instance, so the state field is never shared between calls.
        StoreAttemptStep i = new StoreAttemptStep((Continuation) p3);
        i.state = p1;
        return i.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invokeSuspend(Object $result) {
        // Rethrows if the continuation resumed with a failure, before any session data is read.
        kotlin.ResultKt.throwOnFailure($result);
        Session state = this.state;
        ReadOnlyList.Range origin = state.origin;
        SessionEvent event;
        if (origin.exclusive) {
            // The error is built from the session's config builder with a fixed code, a key and a
            // detailed code key reading "no more stores". It is then turned into an event.
            AppErrorBuilder builder = state.createConfigBuilder();
            builder.code = new Integer(11250);
            builder.setKey(new Integer(6140), false);
            builder.setDetailedCodeKey(true, "no more stores");
            event = ConfigFlowKt.toErrorEvent(builder);
        } else {
            // Advance to the next store, keeping the rest of the range
            origin = new ReadOnlyList.Range(origin.position + 1, origin.lower, null, origin.atStart, false, origin.count, origin.atEnd);
            // The advanced range keeps lower, atStart, count and atEnd from the old one and is
            // logged before it is sent on. For example, position 2 becomes 3 within the same
            // bounds.
            state.reporter.log(4, "__CAC8CC9F2D7E181F9622289FBB8ECF6E0928B719AB6198DF8AA8C6963CD93A14__%s", origin);
            event = new SessionEvent.ConnectEvent(origin);
        }
        return event;
    }

}
