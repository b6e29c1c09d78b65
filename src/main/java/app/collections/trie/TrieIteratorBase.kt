package app.collections.trie

/**
 * The cursor of a list iterator over [size] elements: [index] is the position of the element
 * that next() returns.
 */
abstract class TrieIteratorBase<E>(private var index: Int, private var size: Int) : ListIterator<E> {

    fun index(): Int = index

    fun setIndex(value: Int) {
        index = value
    }

    fun size(): Int = size

    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
