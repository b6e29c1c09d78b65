package app.ripple

import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.LinearEasing

/**
 * Helper class for fading out a ripple by animating it to zero.
 *
 * @param animation the ripple animation to fade out
 */
internal class RippleFadeOut(private val animation: RippleAnimation) {
    /**
     * Returns the launched Job, so the fade runs without suspending the caller.
     */
    operator fun  invoke(scope: CoroutineScope) = scope.launch {
        animation.g.animateTo(0f, tween(durationMillis = 150, easing = LinearEasing))
    }
}
