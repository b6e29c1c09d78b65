package app.sdk.action

import app.retry.RetryingCallHandler

/**
 * Runs [action] with the input [act] through this runner, suspending until it completes: the
 * runner's retrying execution (attempts, backoff, failure mapping). Returns the action's result.
 */
@Suppress("UNCHECKED_CAST")
suspend operator fun ActionRunner<ActionHost, Any?, Any?>.invoke(action: Action<ActionHost, out Any?, Any?, Any?>, act: Any?): Any? =
    (this as RetryingCallHandler).executeWithRetry(action as Action<ActionHost, Any?, Any?, Any?>, act)
