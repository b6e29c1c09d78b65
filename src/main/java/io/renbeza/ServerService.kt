/*
 * Serves the POS session's server as a bound service: each callback looks up the POS session
 * through SessionRegistry on every call and logs through its lifecycle logger. onBind turns the
 * intent extras into a PersistableBundle and asks the session's server for a binder, and onUnbind
 * purges that server's connection. Failures in these callbacks are caught and logged through
 * logThrowable, so they do not reach the system.
 */
package io.renbeza

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.PersistableBundle
import app.bundle.BundleUtils
import app.core.Disposable
import app.payment2.Deployment
import app.device.check.ActivityLifecycleLogger
import app.device.check.SdkHost
import app.context.SessionRegistry
import app.font.FontUtils

/**
 * Bound service through which POS apps reach the POS session.
 */
class ServerService : Service(), SdkHost {

    /**
     * Returns null when there is no POS session or server, when the server gives no binder, or
     * when anything throws; each of these null outcomes is logged first.
     */
    override fun onBind(intent: Intent?): IBinder? {
        val args = arrayOf<Any?>(intent)
        return try {
            lifecycleLogger()?.logServiceBind(this, intent)
            val server = SessionRegistry.resolveSession(this, Deployment.POS, true, false)?.serverHolder?.get()
            if (server != null) {
                // Copies the intent extras into a persistable bundle under "_"
                val bundle = PersistableBundle()
                BundleUtils.copyInto(null, "_", intent?.extras, bundle)
                val payload = bundle.getPersistableBundle("_")
                // If nothing was stored under "_", for example because the intent had no extras,
                // an empty bundle is passed so bind always gets a non-null payload.
                val binder = server.bind(payload ?: PersistableBundle())
                if (binder != null) {
                    return binder
                }
            }
            // Reached only when no binder was returned, so a failed bind is logged with the
            // intent.
            logThrowable("__1258919F7B7CA2519C1A0BE358CC5C2F807AB62C151EA33E360029261B4E81C5__%s", null, intent)
            null
        } catch (e: Throwable) {
            logThrowable("__2F33BF0261C51547B59523AEA498B4BF0BBE239BE25D0E7CA586B364DA05C8AA__%s", e, *args)
            null
        }
    }

    override fun onCreate() {
        val args = arrayOf<Any?>()
        try {
            lifecycleLogger()?.logServiceCreate(this)
        } catch (e: Throwable) {
            logThrowable("__A6C2FF4B6622B7AF35BA574653CF812A71EAD529674FD72D9A226331555359AC__", e, *args)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleLogger()?.logServiceDestroy(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val args = arrayOf<Any?>(intent, startId)
        try {
            lifecycleLogger()?.logServiceStart(this, intent, startId)
        } catch (e: Throwable) {
            logThrowable("__3BF82BD2964874931537311D992B648E209A85C86267D60E1A81DA43560D042A91E2D0D4EA78EAB58E481D7E325212E3__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", e, *args)
        }
        // START_NOT_STICKY tells Android not to recreate the service after it is killed unless new
        // start intents are pending.
        return START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        val args = arrayOf<Any?>(intent)
        try {
            lifecycleLogger()?.logServiceUnbind(this, intent)

            // Purges the POS server's connection on unbind.
            val deployment = Deployment.POS
            val server = SessionRegistry.resolveSession(this, deployment, true, false)?.serverHolder?.get()
            if (server != null) {
                server.log.log(4, "__D7887F74F6C32EF221480583B2541966564BED481CD62D03BDFF9806F8A426E3__%s", server)
                server.closeConnection(Disposable.DisposeMode.PURGE, deployment, "__ACCBBBC1E2CA1443DF53A1DC7BA91E24__")
            }
        } catch (e: Throwable) {
            logThrowable("__286835FC5DAA17FAD55A7FBD023F764B6CBF3C4F950182401096876A7334C53A7C3118A962612F087E4B039AE519E6E1__%s", e, *args)
        }
        // Returning false means onRebind is not requested, so a later client is handled by onBind
        // again.
        return false
    }

    override fun toString(): String = FontUtils.describeWithArgs(this, arrayOf(), false)

    /**
     * Looks up the session anew on each call instead of caching it, so every callback uses
     * whatever POS session is registered at that moment.
     */
    private fun lifecycleLogger(): ActivityLifecycleLogger? {
        return SessionRegistry.resolveSession(this, Deployment.POS, true, false)?.lifecycleLogger()
    }

    private fun logThrowable(format: String, t: Throwable?, vararg args: Any?) {
        // Logs at error level (6) through the POS session's logger, if any.
        val session = SessionRegistry.resolveSession(this, Deployment.POS, true, false)
        // With no POS session the error is dropped without any log.
        if (session != null) {
            session.logger.logErrorWithCause(6, t, format, *args)
        }
    }
}
