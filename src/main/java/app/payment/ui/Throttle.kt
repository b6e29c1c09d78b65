/*
 * Drops values arriving within intervalMillis of the last emitted one.
 */
package app.payment.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.throttle(intervalMillis: Long): Flow<T> = flow {
    // Zero lets the first value through unless intervalMillis exceeds the epoch time.
    var lastTime = 0L

    collect { value ->
        val now = System.currentTimeMillis()

        if (now - lastTime > intervalMillis) {
            lastTime = now
            emit(value)
        }
    }
}
