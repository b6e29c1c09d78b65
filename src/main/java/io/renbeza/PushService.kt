package io.renbeza

import android.util.Log
import app.request.EventSink as BackendClient
import com.google.firebase.messaging.FirebaseMessagingService
import app.payment2.Deployment
import app.device.check.SdkHost
import app.context.SessionRegistry
import app.font.FontUtils
import app.common2.ThreadUtils
import com.google.firebase.messaging.RemoteMessage
/**
 * Firebase push service. Incoming messages and token updates are
 * forwarded to the backend client of the backend session, if any.
 */
class PushService : FirebaseMessagingService(), SdkHost {

    /**
     * Handles an incoming push message. Messages without a type are
     * ignored; otherwise the body, the hash of the type and the sent
     * time are handed to the backend client on a "push" thread.
     *
     * @param message the received message
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val t = message.data["type"]
        // A type whose hash code is 0 is handled like a missing type, so that message is dropped
        // too.
        val type = if (t != null) t.hashCode() else 0
        val body = message.data["body"]
        if (type != 0) {
            ThreadUtils.runWithName("push") {
                // The client is resolved on the push thread, so a message arriving without a
                // backend session is dropped without logging.
                val client = resolveBackendClient()
                if (client != null) {
                    // A Long sent time is used as is, a numeric string is parsed ("123" gives
                    // 123), and anything else becomes 0.
                    val receivedAt =
                        when (val v: Any = message.sentTime) {
                            is Long -> v
                            is String -> {
                                try {
                                    v.toLong()
                                } catch (e: NumberFormatException) {
                                    Log.w("FirebaseMessaging", "Invalid sent time: $v")
                                    0L
                                }
                            }

                            else -> {
                                0L
                            }
                        }
                    client.onResult(body, type, receivedAt)
                }
            }
        }
    }

    /**
     * Forwards a new push token to the backend client.
     *
     * @param token the new token
     */
    override fun onNewToken(
        token: String,
    ) {
        // The thread is named "push" only for this call; the finally block restores the old name
        // even if forwarding throws.
        val orig = ThreadUtils.setThreadName("push", null, false)
        try {
            resolveBackendClient()?.onMessage(token)
        } finally {
            ThreadUtils.setThreadNameOrDefault(orig, null, true, 2)
        }
    }

    override fun onCreate() {
        val ph = SessionRegistry.resolveSession(this, Deployment.BACKEND, true, true)?.lifecycleLogger()
        if (ph != null) {
            ph.logServiceCreate(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val ph = SessionRegistry.resolveSession(this, Deployment.BACKEND, true, true)?.lifecycleLogger()
        if (ph != null) {
            ph.logServiceDestroy(this)
        }
    }

    override fun toString(): String = FontUtils.describeWithArgs(this, arrayOf(), false)

    private fun resolveBackendClient(): BackendClient? =
        SessionRegistry.resolveSession(this, Deployment.BACKEND, true, true)?.backendClient()
}
