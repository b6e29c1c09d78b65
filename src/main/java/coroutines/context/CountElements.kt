/*
 * Fold step counting ThreadContextElements from 0, keeping a lone one as the result itself.
 */
package coroutines.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object CountElements : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(o: Any?, element: CoroutineContext.Element): Any? {
        var result = o
        if (element is ThreadContextElement<*>) {
            // A stored element stands for one: 0, then element, then 2, 3.
            val value = (o as? Int) ?: 1
            result = if (value == 0) element else value + 1
        }
        return result
    }
}
