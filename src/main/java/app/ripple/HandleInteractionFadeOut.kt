package app.ripple

import androidx.compose.animation.core.AnimationSpec

/**
 * Helper class for animating the alpha of a [StateLayer] back to zero.
 *
 * @property stateLayer the state layer for the ripple
 * @property animationSpec the animation to be used to change the alpha value
 */
internal class HandleInteractionFadeOut(
    private val stateLayer: StateLayer,
    private val animationSpec: AnimationSpec<Float>
) {
    suspend operator fun invoke() {
        // Suspends the caller until the state layer alpha reaches zero with the given spec.
        stateLayer.c.animateTo(0f, animationSpec)
    }
}
