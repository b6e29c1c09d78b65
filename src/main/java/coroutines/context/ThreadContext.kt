package coroutines.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Sentinel from updateThreadState meaning the context held no ThreadContextElement.
    if (oldState === noThreadElements) return
    if (oldState is ThreadState) {
        // Restored in reverse update order, so the first element updated is restored last.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // A single element's old value was returned bare; the first one found in fold order is
        // that element.
        val element = context.fold(null, FindUpdatableElement) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

internal fun initialThreadState(context: CoroutineContext): Any {
    /*
     * Returns 0 if the context has no ThreadContextElement, the element itself
     * if it has exactly one, or else the number of such elements.
     */
    return context.fold(0, CountElements)!!
}

internal fun updateThreadState(context: CoroutineContext, oldState: Any?): Any? {
    /*
     * Updates the ThreadContextElements of the context and returns
     * what is needed to restore them afterwards.
     */
    val state = oldState ?: initialThreadState(context)
    if (state == 0) return noThreadElements // no elements to update
    // A count of N sizes the ThreadState for N elements, updated in fold order.
    if (state is Int) return context.fold(ThreadState(context, state), UpdateThreadState)
    // Single ThreadContextElement
    val element = state as ThreadContextElement<Any?>
    val oldValue = element.updateThreadContext(context)
    return oldValue
}
