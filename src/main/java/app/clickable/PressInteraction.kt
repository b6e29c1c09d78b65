package app.clickable

import android.view.ViewConfiguration
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reports one press of a clickable element to [interactionSource]: a [PressInteraction.Press] (after the
 * tap timeout when [delayPressInteraction] asks for it, e.g. inside a scrolling container), then a
 * Release when the pointer goes up or a Cancel when the gesture is lost. A tap that ends before the
 * delay still reports a Press and its Release.
 */
internal suspend fun CoroutineScope.trackPressInteraction(
    pressScope: PressGestureScope,
    pressPoint: Offset,
    interactionSource: MutableInteractionSource,
    pressedInteraction: MutableState<PressInteraction.Press?>,
    delayPressInteraction: State<() -> Boolean>
) {
    val delayJob = launch {
        if (delayPressInteraction.value()) {
            delay(ViewConfiguration.getTapTimeout().toLong())
        }
        val press = PressInteraction.Press(pressPoint)
        interactionSource.emit(press)
        pressedInteraction.value = press
    }
    val success = pressScope.tryAwaitRelease()
    if (delayJob.isActive) {
        delayJob.cancelAndJoin()
        if (success) {
            val press = PressInteraction.Press(pressPoint)
            interactionSource.emit(press)
            interactionSource.emit(PressInteraction.Release(press))
        }
    } else {
        pressedInteraction.value?.let { press ->
            interactionSource.emit(if (success) PressInteraction.Release(press) else PressInteraction.Cancel(press))
        }
    }
    pressedInteraction.value = null
}
