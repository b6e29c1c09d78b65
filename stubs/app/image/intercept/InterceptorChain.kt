// Stand-in for Coil 1.x's Interceptor.Chain (coil.intercept.Interceptor.Chain); Coil is not served by the
// registry (see the other Coil stand-ins: request.ImageRequest, imageloader.RealImageLoader).
package app.image.intercept

import app.image.request.ImageLoadRequest

/** The rest of an image load's interceptor chain, as one interceptor sees it. */
interface InterceptorChain {

    /** Hands [request] on to the next interceptor (the last one loads it) and returns the load's result. */
    suspend fun proceed(request: ImageLoadRequest): Any?
}
