package coroutines.context

/**
 * A named marker value compared by identity, such as the NO_THREAD_ELEMENTS state.
 */
internal class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
