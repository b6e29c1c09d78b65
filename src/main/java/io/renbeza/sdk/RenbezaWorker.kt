/*
 * Background job that resolves a session from the worker parameters and hands the actual work to
 * that session's overlay state.
 */
package io.renbeza.sdk

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.font.FontUtils
import app.context.SessionRegistry
import app.work.WorkResult
import workparams.toParams

class RenbezaWorker(val appContext: Context, val workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val session = SessionRegistry.resolveSession(appContext, workerParams.toParams(), true, false)
                ?: return Result.failure()
        // An unresolved session fails outright, while a missing overlay state or a null result
        // from it maps to RETRY.
        return session.overlayState?.runWork(workerParams)?.toResult() ?: WorkResult.RETRY.toResult()
    }

    override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(), false)

}
