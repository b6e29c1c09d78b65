package app.sdk.action

/**
 * Suspending block that executes [action] with the input [act] through [runner].
 *
 * Returns the result of the action.
 */

class ActionExecuteCoroutine(val runner : ActionRunner<ActionHost, Any?, Any?>, val action: Action<ActionHost, out Any?, Any?, Any?>, val act: Any?) : suspend () -> Any? {

    /** The form the Java callers use: the last argument is the completion, which the launching coroutine supplies itself. */
    constructor(runner: ActionRunner<ActionHost, Any?, Any?>, action: Action<ActionHost, out Any?, Any?, Any?>, act: Any?, completion: kotlin.coroutines.Continuation<*>?) : this(runner, action, act)

    /**
     * Suspends until the runner finishes; exceptions from the runner reach the caller.
     */
    override suspend fun invoke(): Any? {
        return runner.invoke(action, act)
    }


}
