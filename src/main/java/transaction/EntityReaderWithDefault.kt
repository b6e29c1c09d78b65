/*
 * Reads the Deployment stored under a fixed key in the worker input data of the given
 * CompletionWork, falling back to Deployment.SDK instead of null. For an enum the stored string is
 * matched by constant name.
 */
package transaction

import app.payment2.Deployment
import kotlin.reflect.KClass

internal class EntityReaderWithDefault(private val prefsOwner: CompletionWork) {

    fun readEntityOrDefault(): Deployment {
        val store = prefsOwner.workerParams.inputData
        var defaultValue: Any? = Deployment.SDK
        val key = 546630987.toString()
        val type: KClass<*> = Deployment::class

        val stored: Any = if (type == Int::class) {
            store.getInt(key, (defaultValue as? Int) ?: 0)
        } else if (type == Long::class) {
            store.getLong(key, (defaultValue as? Long) ?: 0L)
        } else if (type == Boolean::class) {
            store.getBoolean(key, (defaultValue as? Boolean) ?: false)
        } else if (type.java.isEnum) {
            var value: String? = store.getString(key)
            if (value == null || value.isBlank()) value = null
            if (value != null) {
                val match = type.java.getEnumConstants()?.find { (it as Enum<*>).name == value }
                // An unknown or blank name keeps Deployment.SDK as the result.
                defaultValue = match ?: defaultValue
            }
            return defaultValue as Deployment
        } else {
            val value: String? = store.getString(key)
            // Missing or blank strings fall back to the default when it is a String, else to "?".
            if (value != null && !value.isBlank()) value else (defaultValue as? String) ?: "?"
        }

        return stored as Deployment
    }
}
