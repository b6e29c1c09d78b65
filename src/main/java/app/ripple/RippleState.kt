package app.ripple

import androidx.compose.animation.core.Animatable

/**
 * State layer of a ripple: the overlay drawn while the component is hovered, focused or dragged.
 * [c] is the animated alpha of the overlay; [HandleInteractionAnimate] and [HandleInteractionFadeOut]
 * animate it.
 */
internal class StateLayer {
    val c = Animatable(0f)
}

/**
 * One ripple drawn for a press. [g] is the animated alpha of the ripple; [RippleFadeOut] animates it to
 * zero once the press ends.
 */
internal class RippleAnimation {
    val g = Animatable(1f)
}
