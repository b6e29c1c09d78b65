/*
 * Emits Unit per click of view, throttled by intervalMillis; collecting installs a click listener,
 * and ending collection removes it.
 */
package app.payment.ui

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun throttledClicks(
    view: View,
    intervalMillis: Long
): Flow<Any> = callbackFlow<Unit> {
    view.setOnClickListener { trySend(Unit) }

    awaitClose {
        view.setOnClickListener(null)
    }
}.throttle(intervalMillis)
