package app.ripple

import androidx.compose.animation.core.AnimationSpec

/**
 * Helper class for animating the alpha of a [StateLayer] to a target value.
 *
 * @param stateLayer the state layer for the ripple
 * @param targetAlpha the target alpha value for the [StateLayer]
 * @param animationSpec the animation to be used to change the alpha value
 */
internal class HandleInteractionAnimate(
    private val stateLayer: StateLayer,
    private val targetAlpha: Float,
    private val animationSpec: AnimationSpec<Float>
) {
    suspend operator fun invoke() {
        // Suspends the caller until the state layer alpha reaches targetAlpha, unlike the launched
        // ripple fade-out.
        stateLayer.c.animateTo(targetAlpha, animationSpec)
    }
}
