/*
 * Fold step, started from null, returning the first ThreadContextElement met; later elements leave
 * it unchanged.
 */
package coroutines.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object FindUpdatableElement : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(o: Any?, element: CoroutineContext.Element): Any? {
        // Any other accumulator type throws ClassCastException.
        var updatable = o as ThreadContextElement<*>?
        if (updatable == null) updatable = element as? ThreadContextElement<*>
        return updatable
    }
}
