package app.transaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The tap screen's countdown step, run as a LaunchedEffect keyed on the seconds shown: after one
 * second it lowers the seconds by one (the new value relaunches it, until the timer is hidden).
 */
class Launcher(
    private val secondsState: MutableState<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val step: suspend () -> Unit = {
            delay(1000L)
            secondsState.value = secondsState.value - 1
        }
        return step.startCoroutineUninterceptedOrReturn(continuation)
    }
}
