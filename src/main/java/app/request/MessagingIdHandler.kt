/*
 * Keeps the push registration token in a persisted preference, fetches it from FirebaseMessaging
 * and reports it to the host when it differs from the stored one. register suspends until the
 * Firebase token task completes through TokenTaskListener, then hands any token to storeToken.
 * storeToken compares, reports and stores under the same lock that dispose uses. dispose disables
 * the handler and clears the stored id once, and only the CLEAR mode also deletes the Firebase
 * token.
 */
package app.request

import app.font.FontUtils
import app.common2.Named
import app.context.SessionHost
import app.core.Disposable
import app.log.DeferredLogMessage
import app.log.RichLogger
import app.payment2.Deployment
import app.report.ReportKeys
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import preference.AsString
import preference.PreferenceProperty
import preference.newProperty

internal class MessagingIdHandler(messaging: MessagingImpl) : Disposable {
   private val lock: Any = Any()
   private val sdk: SessionHost = messaging.host
   @JvmField internal val logger: RichLogger? = sdk.logging.logger("push")
   private val firebaseIdStore: PreferenceProperty<String?> =
      newProperty(981026498, sdk.preferences(1085426939), AsString.INSTANCE, AsString.INSTANCE, false)
   /**
    * Looked up on first use, either by register or by the posted deleteToken task.
    */
   private val messagingLazy: Lazy<FirebaseMessaging> = lazy { FirebaseMessaging.getInstance() }
   /**
    * Reads and writes go through the preference, so the id outlives this object.
    */
   internal var firebaseId: String? by firebaseIdStore
   var disabled: Boolean = false

   override fun isEnabled(): Boolean = disabled

   override fun dispose(mode: Disposable.DisposeMode, source: Deployment?) {
      synchronized(lock) {
         // Only the first non-WIPE dispose has any effect; WIPE or a repeated call returns without
         // touching state.
         if (!disabled && mode != Disposable.DisposeMode.WIPE) {
            disabled = true
            firebaseId = null
         } else {
            return
         }
      }

      // Only CLEAR goes on to delete the token at Firebase; other modes keep it there.
      if (mode != Disposable.DisposeMode.CLEAR) {
         return
      }

      val host = sdk
      val hostName = (host as? Named)?.name
      // The delete is posted to the host executor, so it runs after the lock is released and off
      // the caller's path.
      host.executor.post(hostName) {
         messagingLazy.value.deleteToken()
      }
   }

   override fun toString(): String = FontUtils.describeWithArgs(this, arrayOf<Any?>(firebaseId), firebaseId == null)

   /**
    * The coroutine resumes with whatever the listener delivers; the result is true only when a
    * non-null token arrived and was passed to storeToken with the caller's force flag.
    */
   internal suspend fun register(force: Boolean): Boolean = suspendCancellableCoroutine<String?> { observer ->
      messagingLazy.value.token.addOnCompleteListener(TokenTaskListener(this, observer))
   }?.also { token ->
      storeToken(token, pin = Deployment.SDK, force = force)
   } != null

   internal fun storeToken(token: String, pin: Deployment, force: Boolean) {
      synchronized(lock) {
         val storedId = firebaseId
         // force re-reports even an unchanged token; otherwise an equal token is only logged.
         if (force || token != storedId) {
            val logger = logger
            if (logger != null && logger.isEnabled(2)) {
               val message = logger.format(
                  arrayOf<Any?>(pin, token, storedId),
                  "__64B317469C9A2DE10B5B2BBB4E8BAFDCC65BF4077E1FE60E02F68C55EE0B27E1__%s__83AB6242D53ED2F6BAD7EF1EDDA07D02__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__"
               )
               if (message is DeferredLogMessage) {
                  logger.logDeferred(2, message, logger.tag)
               } else if (message != null) {
                  logger.log(2, message, logger.tag)
               }
            }
            // firebaseId changes only when a reporter exists and report returns non-null, so a
            // failed report keeps the old id and the next call retries; e.g. stored "a", token
            // "b", report gives null: id stays "a" and storeToken("b") reports again.
            sdk.configReporter?.report(900, priority = 10) { params ->
               params[ReportKeys.PUSH_TOKEN] = token
            }?.also { firebaseId = token }
         } else {
            val logger = logger
            // Unchanged tokens are logged only when verbose logging is on.
            val verbose = sdk.logSettings.verbose
            if (logger != null && verbose && logger.isEnabled(2)) {
               val message = logger.format(
                  arrayOf<Any?>(pin, token),
                  "__AD5037DC86870641D236F8CF78BBDC3431B33D14C81924178DB3C882437272070C6272DC0E6A8A96C59A23BC9E6C846E__%s__83AB6242D53ED2F6BAD7EF1EDDA07D02__%s"
               )
               if (message is DeferredLogMessage) {
                  logger.logDeferred(2, message, logger.tag)
               } else if (message != null) {
                  logger.log(2, message, logger.tag)
               }
            }
         }

      }
   }
}
