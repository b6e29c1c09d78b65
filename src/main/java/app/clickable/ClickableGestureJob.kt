/*
 * Sets up pointer input for a clickable element: the press position is first put at the element's
 * centre, then detectTapGestures runs, handing each press to trackPressInteraction and each tap to
 * the onClick lambda, both only while enabled is true.
 */
package app.clickable

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.coroutineScope

/**
 * Pointer input of a clickable element: moves the press position to the centre, then reports presses and taps.
 */
suspend fun PointerInputScope.clickableGestureJob(
    pressPosition: MutableState<Offset>,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    pressedInteraction: MutableState<PressInteraction.Press?>,
    isPressAllowed: State<() -> Boolean>,
    onClick: State<() -> Unit>
) {
    // integer centre of the element, converted to a float offset
    val centerPosition = IntOffset(size.width / 2, size.height / 2)
    // Integer division rounds the centre down, so a 101 by 50 element gives (50.0, 25.0).
    pressPosition.value = Offset(centerPosition.x.toFloat(), centerPosition.y.toFloat())
    val onPress: suspend PressGestureScope.(Offset) -> Unit = { offset ->
        if (enabled) {
            // Kept because inside coroutineScope the receiver becomes the CoroutineScope, not the
            // PressGestureScope.
            val pressScope = this
            coroutineScope {
                trackPressInteraction(
                    pressScope,
                    offset,
                    interactionSource,
                    pressedInteraction,
                    isPressAllowed
                )
            }
        }
    }
    val onTap: (Offset) -> Unit = {
        if (enabled) {
            // The lambda is read from the State at tap time, so the latest onClick runs.
            onClick.value()
        }
    }
    coroutineScope {
        detectTapGestures(onPress = onPress, onTap = onTap)
    }
}
