package collections

/**
 * The empty annotation set the Moshi adapters pass to Moshi.adapter (R8 merged the constant into
 * one holder; both names are the same empty set).
 */
object CollectionUtils {

    @JvmField
    val EMPTY: Set<Annotation> = emptySet()

    @JvmField
    val EMPTY_SET: Set<Annotation> = EMPTY

    /** [set] with [element] added (kotlin's Set.plus: a new set in iteration order, set first). */
    @JvmStatic
    fun <T> plus(set: Set<T>, element: T): Set<T> = set + element
}
