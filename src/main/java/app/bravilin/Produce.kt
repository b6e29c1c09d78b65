package app.bravilin

/**
 * The producing side of one action class, as Registry.register stores it: [effect] runs for a
 * dispatched action against the current model and returns the next action (or null for none, or
 * an Exception as failure). [timeout] gives the produce timeout for a model, and [onTimeout] the
 * action to send instead when the effect times out.
 */
class Produce<S, A>(
    effect: Function3<S, A, kotlin.coroutines.Continuation<Any?>, Any?>,
    @JvmField val onTimeout: ((S, A, ProducerTimeoutException) -> A?)?,
    @JvmField val timeout: ((S) -> Long)?,
) {
    @Suppress("UNCHECKED_CAST")
    private val effect = effect as suspend (S, A) -> Any?

    /**
     * Runs the effect for [action] when [state] still hands out a model, and returns what it
     * produced paired with true. A null model means the action may no longer be produced for it:
     * nothing runs, and the result is (null, false).
     */
    suspend operator fun invoke(state: () -> S?, action: A): Pair<Any?, Boolean> {
        val current = state() ?: return Pair(null, false)
        return Pair(effect(current, action), true)
    }
}
