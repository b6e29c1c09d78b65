/*
 * Splits the input lazily into the ranges between separators found by nextMatch, computing each
 * range only when the iterator asks for it. The iterator's state is -1 when the next item is not
 * yet computed, 1 when an item is ready, and 0 when it is exhausted. hasNext and next both call
 * calculateNext first whenever the state is -1.
 */
package app.match

/**
 * 入力文字列を区切り位置で分割し、各区間の範囲を順に返すシーケンス。
 *
 * [nextMatch] は検索開始位置から次の区切りの位置と長さを返し、見つからなければ null を返す。
 * [limit] が正の場合、返す範囲の数はその値までとなる。
 */
internal class MatchSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = MatchIterator()

    private inner class MatchIterator : Iterator<IntRange> {
        private var nextItem: IntRange? = null
        private var state = -1
        // A start outside the input is clamped, so -5 becomes 0.
        private var currentStart = startIndex.coerceIn(0, input.length)
        private var nextSearchIndex = currentStart
        private var count = 0

        private fun calculateNext() {
            val searchIndex = nextSearchIndex
            // A negative search index means the final range has already been produced.
            if (searchIndex < 0) {
                state = 0
                nextItem = null
            } else {
                // Once the count reaches limit, everything from currentStart onward becomes the
                // final range. For example, limit 2 on "a,b,c" gives 0..0 and then 2..4.
                if (limit > 0 && ++count >= limit || searchIndex > input.length) {
                    nextItem = currentStart..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val foundMatch = nextMatch(input, searchIndex)
                    if (foundMatch != null) {
                        val (index, length) = foundMatch
                        nextItem = currentStart until index
                        currentStart = index + length
                        // An empty separator would keep matching at the same index. The search
                        // therefore moves one position past it, while the next range still starts
                        // at the match.
                        nextSearchIndex = if (length == 0) currentStart + 1 else currentStart
                    } else {
                        nextItem = currentStart..input.lastIndex
                        nextSearchIndex = -1
                    }
                }
                state = 1
            }
        }

        override fun hasNext(): Boolean {
            if (state == -1) calculateNext()
            return state == 1
        }

        override fun next(): IntRange {
            if (state == -1) calculateNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem!!
            nextItem = null
            state = -1
            return result
        }
    }
}
