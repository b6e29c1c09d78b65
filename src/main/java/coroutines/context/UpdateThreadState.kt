/*
 * Fold step updating each ThreadContextElement and saving it with its returned old value in the
 * next ThreadState slot.
 */
package coroutines.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object UpdateThreadState : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(o: Any?, element: CoroutineContext.Element): Any? {
        // The accumulator must be a ThreadState; anything else throws.
        val state = o as ThreadState
        if (element is ThreadContextElement<*>) {
            val oldValue: Any? = element.updateThreadContext(state.context)
            state.values[state.index] = oldValue
            state.elements[state.index] = element as ThreadContextElement<Any?>
            // Keeps elements[i] paired with values[i] for restoreThreadContext.
            state.index++
        }
        return state
    }
}
