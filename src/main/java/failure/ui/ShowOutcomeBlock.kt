package failure.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import result.AsyncResult

/**
 * The block a result screen launches in its view lifecycle to show a request's outcome
 * (ResultFragment.showOutcome): the failure layout or, after the animation, the success.
 */
class ShowOutcomeContinuation(
    private val result: AsyncResult<*>,
    private val fragment: ResultFragment,
) : suspend (CoroutineScope) -> Unit {

    /** The launched form: the continuation slot of a suspend lambda is unused. */
    constructor(result: AsyncResult<*>, fragment: ResultFragment, completion: Continuation<*>?) : this(result, fragment)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = fragment.showOutcome(result as AsyncResult<Any>)
}
