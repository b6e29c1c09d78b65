/*
 * Reads one string from the worker's input data under a fixed numeric key and falls back to "all"
 * when the value is missing or blank. Because the target type is String, control takes the final
 * else branch, and the result is cast to String.
 */
package transaction

import kotlin.reflect.KClass

class StringValueLoader(val source: CompletionWork) : Function0<String?> {
    override fun invoke(): String? {
        val fallback: Any = "all"
        val input = source.workerParams.inputData
        val key = 1995353649.toString()
        val type: KClass<*> = String::class
        var int: Int? = null
        var long: Long? = null
        var boolean: Boolean? = null
        var result: Any? = fallback
        if (type == Int::class) {
            if (fallback is Int) int = fallback
            result = input.getInt(key, int ?: 0)
        } else if (type == Long::class) {
            if (fallback is Long) long = fallback
            result = input.getLong(key, long ?: 0L)
        } else if (type == Boolean::class) {
            if (fallback is Boolean) boolean = fallback
            result = input.getBoolean(key, boolean ?: false)
        } else {
            val isJavaEnum = type.java.isEnum
            val raw = input.getString(key)
            if (isJavaEnum) {
                val name = raw?.takeIf { !it.isBlank() }
                if (name != null) {
                    val enums = type.java.enumConstants
                    if (enums != null) {
                        var e: Any? = null
                        for (candidate in enums) {
                            if ((candidate as Enum<*>).name == name) {
                                e = candidate
                                break
                            }
                        }
                        if (e != null) {
                            result = e
                        }
                    }
                }
                return result as String
            } else {
                // A blank or missing value keeps the fallback. For example, "  " gives "all" and
                // "x" gives "x".
                if (raw != null && !raw.isBlank()) {
                    result = raw
                }
            }
        }
        // result holds either the fallback or the raw input, so the cast to String succeeds on
        // this path.
        return result as String
    }
}
