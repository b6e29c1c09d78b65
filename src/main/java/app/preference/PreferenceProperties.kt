@file:JvmName("PreferenceProperties")

package app.preference

import preference.PreferenceProperty
import preference.PreferenceSource

/**
 * A stored property of [source] under the key [index], written with [toStorage] and read with
 * [fromStorage]; [persist] keeps it across sessions.
 */
fun <T> newProperty(
    index: Int,
    source: PreferenceSource,
    toStorage: (T) -> String,
    fromStorage: (String) -> T,
    persist: Boolean,
): PreferenceProperty<T> = PreferenceProperty(index, source, toStorage, fromStorage, null, persist)
