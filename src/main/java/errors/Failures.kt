package errors

import app.error.AppError
import failure.Failure

/** A failure carrying only [message] (as CoreUtils.fromString builds it), for a result that names no failure. */
fun failureOf(message: String): Failure = AppError.Factory.wrap(message, null, 6)

/** The Java callers' name for [failureOf]. */
object FailureFactory {
    @JvmStatic
    fun fromString(message: String): Failure = failureOf(message)
}
