package result

/**
 * Outcome of a request a screen makes: still loading, a value, or a failure that may carry a value
 * all the same (for example the stale list shown while a reload failed).
 */
sealed class AsyncResult<out T> {

    /** The request has not finished. */
    object Loading : AsyncResult<Nothing>()

    /** The request gave [value]. */
    open class Success<out T>(@JvmField val value: T) : AsyncResult<T>() {
        override fun equals(other: Any?) = other is Success<*> && other.value == value
        override fun hashCode() = value?.hashCode() ?: 0
        override fun toString() = "Success(value=$value)"
    }

    /** Success under the name the Java callbacks use. */
    class Succeeded<out T>(value: T) : Success<T>(value)

    /** The request failed with [failure]; [value] is what there is to show nonetheless, if anything. */
    open class Failure<out T>(@JvmField val failure: failure.Failure, @JvmField val value: T? = null) : AsyncResult<T>() {
        /** The failure, as some screens name it. */
        val error: failure.Failure get() = failure

        /** The value kept despite the failure, as some screens name it. */
        val data: T? get() = value

        override fun equals(other: Any?) = other is Failure<*> && other.failure == failure && other.value == value
        override fun hashCode() = 31 * failure.hashCode() + (value?.hashCode() ?: 0)
        override fun toString() = "Failure(failure=$failure, value=$value)"
    }

    /** Failure under the name the Java callbacks use. */
    class Failed<out T>(failure: failure.Failure, value: T?) : Failure<T>(failure, value)

    /** The request ended with a message for the user instead of a value. */
    data class Message(val message: String) : AsyncResult<Nothing>()

    /** The request failed with an error text; [value] is what there is to show nonetheless. */
    data class Error<out T>(val failure: String, val value: T? = null) : AsyncResult<T>()

    /** The value of a Success; null for every other outcome, a failure's kept value included. */
    fun getOrNull(): T? = (this as? Success<T>)?.value

    /** The value of a Success, else null (getOrNull under the name some screens use). */
    fun unwrap(): T? = getOrNull()

    /** The value of a Success or the value kept by a Failure or Error, else null. */
    fun valueOrNull(): T? = when (this) {
        is Success -> value
        is Failure -> value
        is Error -> value
        else -> null
    }
}
