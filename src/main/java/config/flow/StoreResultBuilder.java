/*
 * Suspend step that turns a ConnectEvent into a ConfigEvent by asking the session's state holder
 * to filter candidates for the event's connection. invoke creates a fresh instance for each call,
 * stores the session and the event in its fields, and runs invokeSuspend at once. There is no
 * suspension point, so the result is returned directly.
 */
package config.flow;

import app.payment3.TerminalInfo;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.List;

/**
 * Resolves the store configuration for a connect event.
 */
@DebugMetadata(c = "io.acme.sdk.internal.config.ConfigFlowKt$buildFlow$8", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class StoreResultBuilder extends SuspendLambda implements Function3<Session, SessionEvent.ConnectEvent, Continuation<? super SessionEvent>, Object> {

    /** The current session being resolved. */
    public Session state;
    /** The connect event being resolved. */
    public SessionEvent.ConnectEvent storeEntry;

    /** Creates a new instance. */
    public StoreResultBuilder(Continuation<? super StoreResultBuilder> $completion) {
        super(3, (Continuation) $completion);
    }

    @Override
    public Object invoke(Session p1, SessionEvent.ConnectEvent p2, Continuation<? super SessionEvent> p3) {
        // A fresh instance per call means the state and storeEntry fields never carry over from an
        // earlier run.
        StoreResultBuilder i = new StoreResultBuilder((Continuation) p3);
        i.state = p1;
        i.storeEntry = p2;
        return i.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invokeSuspend(Object $result) {
        // Any failure the continuation resumed with is rethrown before the fields are read.
        kotlin.ResultKt.throwOnFailure($result);
        Session state = this.state;
        SessionEvent.ConnectEvent storeEntry = this.storeEntry;
        // The Triple's first item is cast to TerminalInfo and its second and third items to lists.
        // They are passed in that order to the ConfigEvent constructor.
        Triple resolution = state.holder.stateHolder.filterCandidates(state, storeEntry.connection);
        SessionEvent.ConfigEvent configEvent = new SessionEvent.ConfigEvent(
                (TerminalInfo) resolution.getFirst(),
                (List) resolution.getSecond(),
                (List) resolution.getThird()
        );
        return configEvent;
    }

}
