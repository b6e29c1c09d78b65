package app.ui.transaction

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The result card's slide-in (LaunchedEffect of animateResultSlide): shows the card, then moves its offset from the
 * start distance to 0 over the same 500 ms the fade takes. The continuation argument is the compiled lambda's own
 * (always null here).
 */
class SlideOffsetEffect(
    private val resultVisible: MutableState<Boolean>,
    private val offset: Animatable<Float, AnimationVector1D>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        resultVisible.value = true
        offset.animateTo(0f, tween(500))
    }
}
