package app.ui.transaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.time.Duration.Companion.seconds

/**
 * statusAnimation's LaunchedEffect: the scheme branding (Visa sensory, Mastercard sonic, ...) is shown for 3 seconds,
 * then onResult moves the result screen on. The branding views report no end of their own; a video that ends first
 * has already called onResult (the result screen only sets a flag, so the second call changes nothing). The
 * continuation argument is the compiled lambda's own (always null here).
 */
class StatusAnimationEffect(
    private val onResult: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3.seconds)
        onResult()
    }
}
