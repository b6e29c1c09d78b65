@file:JvmName("JsonKt")

package util

/**
 * The AIDs as a JSON array of upper-case hex strings (`null` for a missing list or entry).
 */
fun jsonOf(values: Array<ByteArray?>?): String =
    values?.joinToString(",", "[", "]") { value ->
        value?.joinToString("", "\"", "\"") { "%02X".format(it) } ?: "null"
    } ?: "null"
