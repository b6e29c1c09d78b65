/*
 * Routes a verdict into the session's next flow state, where a set flag aims at ATTESTING and a
 * clear flag at PROCESSING_SDK. The target goes through resolveAuthState, and the state and
 * pending record it returns are written into a copied flow context inside a copied session. The
 * shared INSTANCE keeps no state between calls.
 */
package config.flow;

import transaction2.Transaction2.Record;
import transaction2.Transaction2.State;
import transaction2.Outcome;

public final class AttestationRouter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final static AttestationRouter INSTANCE = new AttestationRouter();

    public AttestationRouter() {
        super(2);
    }

    @Override
    public Object invoke(Object  s, Object  e) {
        Session session = (Session) s;
        Outcome.Verdict it = (Outcome.Verdict) e;

        // For example, a verdict with flag true targets ATTESTING, and any other verdict targets
        // PROCESSING_SDK.
        State target = it.flag ? State.ATTESTING : State.PROCESSING_SDK;

        kotlin.Pair flow = ConfigFlowKt.resolveAuthState(
            session,
            target,
            null
        );

        // Only the state returned by resolveAuthState is stored, not target itself, so that call
        // decides the final state.
        State
            c1 = (State) flow.getFirst();
        Record.Pending c3 = (Record.Pending) flow.getSecond();

        return Session.copyWith(
            session, FlowContext.copy(
            session.config,
            c1,
            false,
            false,
            0,
            c3,
            false,
            null,
            null,
            null,
            null,
            4061
        ),
            null,
            false,
            null,
            0,
            0,
            null,
            null,
            false,
            null,
            null,
            null,
            0,
            262141
        );
    }

}
