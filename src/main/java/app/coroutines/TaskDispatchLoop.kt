@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchedTask

internal abstract class TaskDispatchLoop : CoroutineDispatcher() {
    @JvmField
    var useCount: Long = 0
    @JvmField
    var shutdownRequested: Boolean = false
    @JvmField
    var queue: ArrayQueue<DispatchedTask<*>>? = null

    /**
     * 0 means a task ran; Long.MAX_VALUE means the queue was empty or never created.
     */
    open fun nextTaskDelay(): Long = if (processNextTask()) 0 else Long.MAX_VALUE

    companion object {
        /**
         * Unconfined uses count in the upper 32 bits. One unconfined and two other uses give
         * 0x100000002.
         */
        private const val BASE_COUNT = 0x100000000L
    }

    open fun shutdown() {}

    /**
     * True once at least one unconfined use is counted.
     */
    val isInQueue: Boolean get() = useCount >= BASE_COUNT

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= 1L shl if (unconfined) 32 else 0
        // shutdown() runs only when the count drops to zero or below and a shutdown was requested.
        if (useCount > 0) return
        if (shutdownRequested) {
            shutdown()
        }
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += 1L shl if (unconfined) 32 else 0
        if (!unconfined) shutdownRequested = true
    }

    fun enqueue(task: DispatchedTask<*>) {
        (queue ?: ArrayQueue<DispatchedTask<*>>()
            .also { queue = it }).addLast(task)
    }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }
}
