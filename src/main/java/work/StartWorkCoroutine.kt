/*
 * Runs doWork and completes the worker's future with its result or with any thrown exception.
 */
package work

import androidx.work.CoroutineWorker

private suspend fun CoroutineWorker.startWork() {
    try {
        val result = doWork()
        future.set(result)
    } catch (throwable: Throwable) {
        future.setException(throwable)
    }
}
