/*
 * Walks a trie of 32-way nodes both ways, keeping path as one node per level, with the root at
 * path[0] and the leaf array at path[levels - 1]. next and previous move the index and refill,
 * through fillPath, only the levels whose 5-bit group changed.
 */
package app.collections.trie

import java.util.NoSuchElementException

class TrieIterator<E>(root: Array<Any?>, index: Int, size: Int, var levels: Int) : TrieIteratorBase<E>(index, size) {

    var path: Array<Any?> = arrayOfNulls(levels)

    var atEnd: Boolean = false

    init {
        // At index size, the path is built for index - 1, and atEnd marks the position just past
        // it.
        val rootShift = if (index == size) 1 else 0
        atEnd = rootShift == 1
        path[0] = root
        fillPath(index - rootShift, 1)
    }

    fun currentValue(): E {
        val indexInLeaf = index() and 31
        val valueNode = path[levels - 1] as Array<E>
        return valueNode[indexInLeaf]
    }

    /**
     * Refills the path from [levelToFill] down to the leaf holding the element at [index].
     */
    fun fillPath(index: Int, levelToFill: Int) {
        val currentIndex = index
        var level = levelToFill
        // With levels 3, level 1 picks its child from bits 10-14 and level 2 from bits 5-9.
        var shift = (levels - level) * 5
        while (level < levels) {
            val node = path[level - 1] as Array<Any?>
            val child = (currentIndex shr shift) and 31
            path[level] = node[child]
            shift -= 5
            level++
        }
    }

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val value = currentValue()
        setIndex(index() + 1)
        if (index() == size()) {
            atEnd = true
        } else {
            var shift = 0
            // Index 32 has one zero low group, so only the leaf is refilled.
            while (((index() shr shift) and 31) == 0) {
                shift += 5
            }
            val diffLevel = shift / 5
            if (diffLevel > 0) {
                fillPath(index(), levels - 1 - diffLevel + 1)
            }
        }
        return value
    }

    override fun previous(): E {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        setIndex(index() - 1)
        if (!atEnd) {
            var i = 0
            while (((index() shr (i * 5)) and 31) == 31) {
                i++
            }
            val diffLevel = i
            if (diffLevel > 0) {
                fillPath(index(), levels - 1 - diffLevel + 1)
            }
        } else {
            // At the end, the path already reaches the last element's leaf.
            atEnd = false
        }
        return currentValue()
    }
}
