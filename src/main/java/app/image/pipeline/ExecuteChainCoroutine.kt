package app.image.pipeline

import app.image.intercept.InterceptorChain
import app.image.request.ImageLoadRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Block that proceeds [chain] with [request] and returns its result.
 */
fun executeChain(chain: InterceptorChain, request: ImageLoadRequest): suspend CoroutineScope.() -> Any? = {
    chain.proceed(request)
}
