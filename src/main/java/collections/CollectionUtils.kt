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
}
