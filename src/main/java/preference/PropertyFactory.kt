package preference

/**
 * newProperty for the Kotlin callers: a stored property of the given index in source, converted to
 * and from its stored text by the two functions; persist keeps it through a clear.
 */
@Suppress("UNCHECKED_CAST")
fun <T> newProperty(index: Int, source: PreferenceSource, toStorage: Function1<*, *>, fromStorage: Function1<*, *>, persist: Boolean): PreferenceProperty<T> =
    PreferenceProperty<T>(index, source, toStorage as (T) -> String, fromStorage as (String) -> T, null, persist)
