package transaction

import kotlin.coroutines.Continuation

/*
 * The payment flow's effects that are written as Kotlin functions, as the objects the
 * TransactionFlowFactory registry holds (one per event type, like the Java effect lambdas). The
 * completion argument of the Java effects' constructors is not used: each call gets its own.
 */

/** Event.Wrapped (buildFlow$2): fails or proceeds by the terminal state and the blocker. */
class WrappedEffect(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Transaction2, Event.Wrapped?) -> Any? {
    override suspend fun invoke(state: Transaction2, event: Event.Wrapped?): Any? = state.buildFlowStep2(event)
}

/** Event.Request (buildFlow$25): produces the request's result once its step timed out. */
class RequestEffect(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Transaction2, Event.Request) -> Any? {
    override suspend fun invoke(state: Transaction2, event: Event.Request): Any? = TimeoutResumeStep().resumeFlow(state, event)
}

/** Event.StateInput (buildFlow$44): starts the card read on the host. */
class StateInputEffect(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Transaction2, FlowStep.StateInput) -> Any? {
    override suspend fun invoke(state: Transaction2, event: FlowStep.StateInput): Any? = TransactionFlowStep44(state, event)
}

/** Event.Change (buildFlow$70): re-sends a timed status change once its time has come. */
class ChangeEffect(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Transaction2, Event.Change) -> Any? {
    override suspend fun invoke(state: Transaction2, event: Event.Change): Any? = timeoutDelay(event)
}

/** Event.Config (buildFlow$91): looks the transaction up at the host again. */
class ConfigEffect(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Transaction2, FlowStep.Lookup) -> Any? {
    override suspend fun invoke(state: Transaction2, event: FlowStep.Lookup): Any? = TransactionFlowStep91(state, event)
}

/** Event.Completed (buildFlow$97): store-card and passcode prompts, then the outcome. */
class CompletedEffect(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Transaction2, FlowStep.FlowState2) -> Any? {
    override suspend fun invoke(state: Transaction2, event: FlowStep.FlowState2): Any? = TransactionFlowStep97(state, event)
}

/** Event.Count (buildFlow$47): the kernel watchdog; fails the read when the kernel stops answering. */
class FlowStateEffect(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Transaction2, Event.Count) -> Any? {
    override suspend fun invoke(state: Transaction2, event: Event.Count): Any? = state.unresponsiveCheck(event)
}
