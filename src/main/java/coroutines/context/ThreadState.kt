package coroutines.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The old values of the ThreadContextElements of one context, kept by updateThreadState so that
 * restoreThreadContext can put them back. kotlinx.coroutines keeps its own copy private to its file.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    val values = arrayOfNulls<Any>(n)

    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)

    /** The next free slot; UpdateThreadState fills the slots in fold order. */
    @JvmField
    var index = 0
}
