/*
 * Reads the Deployment stored under a fixed key in the worker input data held by the given
 * CompletionWork. The getter is chosen by Deployment's class, and for an enum the stored string is
 * matched against constant names.
 */
package transaction

import app.payment2.Deployment
import kotlin.reflect.KClass

internal class EntityReader(private val prefsOwner: CompletionWork) {

    fun readEntity(): Deployment? {
        val store = prefsOwner.workerParams.inputData
        val key = 546630987.toString()
        val type: KClass<*> = Deployment::class
        val stored: Any = if (type == Int::class) {
            store.getInt(key, 0)
        } else if (type == Long::class) {
            store.getLong(key, 0L)
        } else if (type == Boolean::class) {
            store.getBoolean(key, false)
        } else if (type.java.isEnum) {
            var value: String? = store.getString(key)
            // Blank strings count as missing, so they give null rather than a failed match.
            if (value == null || value.isBlank()) value = null
            return if (value != null) type.java.getEnumConstants()?.find { (it as Enum<*>).name == value } as Deployment? else null
        } else {
            val value: String? = store.getString(key)
            if (value != null && !value.isBlank()) value else "?"
        }
        return stored as Deployment
    }
}
