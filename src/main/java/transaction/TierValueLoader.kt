/*
 * Resolves a Tier from the worker's input data under a fixed numeric key. The default is the tier
 * of the lazily loaded Deployment, or Tier.LOCAL when there is no deployment or it has no tier.
 * Because the target type is an enum, the input string is matched against the constant names and
 * the method returns from inside the enum branch. A missing, blank or unmatched string leaves the
 * default in place.
 */
package transaction

import app.payment2.Deployment
import domain.Tier
import kotlin.reflect.KClass

class TierValueLoader(val source: CompletionWork) : Function0<Tier?> {
    override fun invoke(): Tier? {
        // Reading value initialises the lazy source on first use. A null deployment yields a null
        // tier, which the next check replaces with Tier.LOCAL.
        val deployment = source.sourceLazy.value as Deployment?
        var fallback: Any? = deployment?.tier
        if (fallback == null) {
            fallback = Tier.LOCAL
        }
        val input = source.workerParams.inputData
        val key = 836286606.toString()
        val type: KClass<*> = Tier::class
        var int: Int? = null
        var long: Long? = null
        var boolean: Boolean? = null
        var string: String? = null
        val result: Any?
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
                // A blank string counts as absent, so the default tier is kept.
                val name = raw?.takeIf { !it.isBlank() }
                if (name != null) {
                    val enums = type.java.enumConstants
                    if (enums != null) {
                        var e: Any? = null
                        for (candidate in enums) {
                            // The name match is exact and case-sensitive. "LOCAL" selects
                            // Tier.LOCAL, but "local" matches nothing and the default stays.
                            if ((candidate as Enum<*>).name == name) {
                                e = candidate
                                break
                            }
                        }
                        if (e != null) {
                            fallback = e
                        }
                    }
                }
                // Enum targets always return here, with either the matched constant or the default
                // tier.
                return fallback as Tier
            } else {
                if (raw != null && !raw.isBlank()) {
                    result = raw
                } else {
                    if (fallback is String) string = fallback
                    result = string ?: "?"
                }
            }
        }
        return result as Tier
    }
}
