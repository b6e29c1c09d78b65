package app.coroutines

/**
 * A first-in first-out queue on a circular array that doubles when full; the queue of tasks a
 * dispatch loop runs in order. kotlinx.coroutines 1.9 no longer ships its own.
 */
internal open class ArrayQueue<T : Any> {
    private var elements = arrayOfNulls<Any>(16)
    private var head = 0
    private var tail = 0

    val isEmpty: Boolean get() = head == tail

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and elements.size - 1
        if (tail == head) ensureCapacity()
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): T? {
        if (head == tail) return null
        val element = elements[head]
        elements[head] = null
        head = (head + 1) and elements.size - 1
        return element as T
    }

    private fun ensureCapacity() {
        val currentSize = elements.size
        val newCapacity = currentSize shl 1
        val newElements = arrayOfNulls<Any>(newCapacity)
        elements.copyInto(destination = newElements, startIndex = head)
        elements.copyInto(destination = newElements, destinationOffset = currentSize - head, endIndex = head)
        elements = newElements
        head = 0
        tail = currentSize
    }
}
