/*
 * Runs an action off the main thread with a bounded number of attempts, waiting between attempts
 * and logging the outcome. executeWithRetry builds a CallContext through prepareRequest and drives
 * an ExecuteBlock that shares the attempt counter and the result holder with its loop. Between
 * attempts it waits a backoff delay, calling onAttempt before the wait and buildRequest after it.
 * When no attempt is accepted, handleFailure asks evaluateFailure whether to throw or only log.
 * The finally block logs the result or failure with the elapsed time, releases the context and
 * restores the thread name.
 */
package app.retry

import android.os.Looper
import app.common2.ThreadUtils
import app.font.FontUtils
import app.log.LogMessage
import app.log.RichLogger
import app.sdk.action.ActionHost
import app.sdk.action.AlwaysTrueFunction
import app.sdk.action.BackoffTimeout
import app.sdk.action.ExecuteBlock
import app.sdk.action.ActionRunner
import app.sdk.action.NoAcceptableValueException
import app.sdk.action.ScopedException
import app.scope.release
import app.net.ApiError
import app.net.CallContext
import kotlinx.coroutines.delay
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Ref

/**
 * Subclasses supply the owner name, the failure policy and the request hooks that executeWithRetry
 * calls.
 */
abstract class RetryingCallHandler() : ActionRunner<ActionHost, Any?, Any?> {

    open fun getLabel(): String? = ownerName

    abstract val ownerName: String

    abstract fun evaluateFailure(
        cache: ActionHost,
        outputs: ActionState?,
        error: Throwable?,
        allowDebugLevel: Boolean,
    ): Pair<Throwable, Boolean>

    abstract fun isRetryable(cache: ActionHost, outputs: ActionState): Boolean

    @Throws(java.io.IOException::class)
    abstract fun createRequest(cache: ActionHost, outputs: ActionState): ApiError

    abstract fun buildRequest(cache: ActionHost): CallContext

    abstract fun prepareRequest(value: Action, param: Any?): CallContext

    @Throws(java.io.IOException::class)
    abstract fun createAttempt(cache: ActionHost, value: Action, index: Int): ActionState

    abstract fun onAttempt(cache: ActionHost)

    /**
     * Either throws the evaluated error or logs it at level 5 and returns normally, so the caller
     * continues.
     */
    open fun handleFailure(
        cache: ActionHost,
        index: Int,
        attempt: Int,
        outputs: ActionState?,
        error: Throwable?,
    ) {
        // With index 3 and attempt 3 this is the final attempt, and the error is always thrown.
        val isFinalAttempt = index >= attempt
        val (throwable, allowDebugLevel) = evaluateFailure(cache, outputs, error, isFinalAttempt)
        // A ScopedException without a tag gets the store's tag as its scope before it is thrown or
        // logged.
        if (throwable is ScopedException && throwable.tag == null) {
            throwable.scope = cache.store.tag
        }

        if (allowDebugLevel || isFinalAttempt) {
            throw throwable
        }

        cache.logger.logErrorWithCause(5, throwable, "__5C088EB2DB401F860EF88AE8E49DEB8540D651BBA31568D2C015AD94BFFDA2F1__%s__1C004D06630578E7349964CCCCDCFDBA__%s", cache.tag(), FontUtils.messageOf(throwable))
    }

    open suspend fun executeWithRetry(input: Action, param: Any?): Any? {
        // Start time for the elapsed time logged in finally.
        val startTime = System.currentTimeMillis()
        val value = Ref.ObjectRef<Any?>()
        val result = prepareRequest(input, param)
        // The value returned here is passed back to setThreadNameOrDefault in finally.
        var threadName = ThreadUtils.setThreadNameOrDefault(result.getLabel())
        val logger = result.logger

        // Calling on the main looper thread is rejected before onStart or any attempt runs.
        if (Looper.getMainLooper().isCurrentThread) {
            val message = logger.buildMessage(arrayOf<Any?>(ownerName, input), "%s__6F6FA1A1FB6CC3706C55B579FA6FD24852FE03FD667DAF77E9C3ED40B894B7FB15C2A7C9408A14EA3FD1571EC726D283__%s").message
            throw IllegalStateException(message)
        }

        // True when maxRetries is null or at most 1; with maxRetries 3 the last value is left out
        // of the failure message and the result log.
        val shouldShowDebug = input.maxRetries?.let { it <= 1 } ?: true
        val count = Ref.IntRef()
        count.element = 1
        // The attempt count is clamped to 1..5, so 8 becomes 5, 0 becomes 1 and null gives 1.
        val attempt = result.getRequest().maxAttempts()?.coerceAtLeast(1)?.coerceAtMost(5) ?: 1
        var fallbackException: Exception? = null

        try {
            input.onStart()
            val backoff: (Int) -> Long = { BackoffTimeout.INSTANCE.invoke(it) as Long }
            // The block shares count and value with this method; a true result ends the call with
            // whatever value holds.
            val lambda: () -> Boolean = ExecuteBlock(this, result, input, count, attempt, value, AlwaysTrueFunction.INSTANCE as (Any?) -> Boolean).let { block -> { block.invoke() as Boolean } }

            // Runs attempt − 1 tries that can wait afterwards, then one last try with no wait;
            // with attempt 3 that is two looped tries plus the final one.
            for (attemptIndex in 0 until attempt - 1) {
                if (lambda()) {
                    return value.element
                }

                // count starts at 1, so the backoff index is one less than the counter.
                val timeout = backoff(count.element - 1)

                // A non-positive timeout skips the log, onAttempt, the delay and buildRequest, and
                // goes straight to the next try.
                if (timeout <= 0L) {
                    continue
                }

                if (logger != null && logger.isLoggable(3)) {
                    val message = logger.buildMessage(
                        arrayOf<Any?>(ownerName, count.element, timeout, input),
                        "%s__DD38EDFC737BF07E52628D4FAC819D80__%d__434DE6CF2DD8B20AE14720C99A676CE1__%d__03F29535CB7B81DB1983CD2FDBA22344__%s",
                    )
                    // buildMessage may give a LogMessage, another value or null, and null is not
                    // logged.
                    if (message is LogMessage) {
                        logger.logRecord(3, message, logger.prefix)
                    } else if (message != null) {
                        logger.logValue(3, message, logger.prefix)
                    }
                }

                onAttempt(result)
                // The thread name is switched back around the suspension point.
                val attemptName = ThreadUtils.currentThreadName(null)
                // The previous thread name is restored while suspended, and the attempt's name is
                // applied again after delay.
                if (threadName != null) {
                    ThreadUtils.setThreadNameOrDefault(threadName)
                }
                delay(timeout)
                threadName = ThreadUtils.setThreadNameOrDefault(attemptName)
                buildRequest(result)
            }

            if (lambda()) {
                return value.element
            }

            var message = "no acceptable value after " + attempt + " attempt(s)"
            if (shouldShowDebug) {
                message = message + ": " + value.element
            }
            // Unless handleFailure throws, the call returns null.
            handleFailure(result, count.element, attempt, null, NoAcceptableValueException(message))
            return null
        } catch (cause: Exception) {
            // Recorded so that finally writes the error log instead of the result log; the
            // exception is rethrown unchanged.
            fallbackException = cause
            throw cause
        } finally {
            val timeDiff = System.currentTimeMillis() - startTime
            // The counter is decremented before logging, so the logged number is one less than its
            // final value.
            count.element--

            val failure = fallbackException
            if (failure == null) {
                logAttempt(this, result, logger, count.element, timeDiff, value.element, shouldShowDebug)
            } else {
                logger.logErrorWithCause(
                    6,
                    failure,
                    "%s__BF24834242CB35D59DD6241D6FE8BB17__%d__8507C124577DC4EB25D22CFC281F63C0__%s %d__0E3E2E64D3AB3C55027E4DA04227D112__",
                    ownerName,
                    count.element,
                    result.tag(),
                    timeDiff,
                )
            }

            // Runs on every exit from the try block, whether by return or by throw.
            result.release()
            ThreadUtils.setThreadNameOrDefault(threadName)
        }
    }

    companion object {
        private fun logAttempt(
            instance: RetryingCallHandler,
            cache: CallContext,
            brand: RichLogger?,
            index: Int,
            elapsed: Long,
            value: Any?,
            allowDebugLevel: Boolean,
        ) {
            // Logs at level 4 only when a logger is present; the value is included only when
            // allowDebugLevel is set, with null shown as "<null>".
            if (brand != null && brand.isLoggable(4)) {
                val result = if (allowDebugLevel) {
                    brand.buildMessage(
                        arrayOf<Any?>(instance.ownerName, index, cache.tag(), elapsed, value ?: "<null>"),
                        "%s__46A2766134BE128E7A7FE5F932A8D027__%d__8507C124577DC4EB25D22CFC281F63C0__%s %d__03F29535CB7B81DB1983CD2FDBA22344__%s",
                    )
                } else {
                    brand.buildMessage(
                        arrayOf<Any?>(instance.ownerName, index, cache.tag(), elapsed),
                        "%s__46A2766134BE128E7A7FE5F932A8D027__%d__8507C124577DC4EB25D22CFC281F63C0__%s %d__0E3E2E64D3AB3C55027E4DA04227D112__",
                    )
                }

                // A LogMessage is logged as a record, any other non-null message as a value.
                when (result) {
                    is LogMessage -> brand.logRecord(4, result, brand.prefix)
                    null -> Unit
                    else -> brand.logValue(4, result, brand.prefix)
                }
            }
        }
    }
}
