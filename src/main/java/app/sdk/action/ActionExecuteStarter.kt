package app.sdk.action

import kotlinx.coroutines.CoroutineScope

/**
 * Matches the suspend CoroutineScope block shape; returns the runner's result unchanged.
 */
class ActionExecuteStarter(val runner : ActionRunner<ActionHost, Any?, Any?>, val action: Action<ActionHost,out Any?, Any?, Any?>, val act: Any?) : suspend (CoroutineScope) -> Any? {

    /** The form the Java callers use: the last argument is the completion, which runBlocking supplies itself. */
    constructor(runner: ActionRunner<ActionHost, Any?, Any?>, action: Action<ActionHost, out Any?, Any?, Any?>, act: Any?, completion: kotlin.coroutines.Continuation<*>?) : this(runner, action, act)


    /**
     * Executes the action with its input.
     * It will suspend until the action is completed and returns its result.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return runner.invoke(action, act)
    }


}
