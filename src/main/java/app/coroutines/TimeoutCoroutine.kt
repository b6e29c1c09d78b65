@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines

import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.Continuation

/**
 * The coroutine a timed block runs in: when [time] ms have passed, the timer runs it and it
 * cancels itself with a TimeoutCancellationException naming itself. kotlinx.coroutines keeps its
 * own copy private to its file.
 */
internal class TimeoutCoroutine<U, in T : U>(
    @JvmField val time: Long,
    uCont: Continuation<U>
) : ScopeCoroutine<T>(uCont.context, uCont), Runnable {

    override fun run() {
        (this as JobSupport).cancelCoroutine(TimeoutCancellationException(time, context.delay, this))
    }
}
