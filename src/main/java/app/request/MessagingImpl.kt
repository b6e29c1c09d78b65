/*
 * Turns EventSink callbacks into MessagingIdHandler work: state changes start a token fetch,
 * incoming tokens are stored as backend tokens, results go to the host's requestStore and closing
 * clears the token. Token work is launched on the host executor and skipped while the host has no
 * running scope.
 */
package app.request

import app.font.FontUtils
import app.common2.Named
import app.context.SdkContextImpl
import app.context.SessionHost
import app.core.Disposable
import app.payment2.Deployment
import com.google.firebase.FirebaseApp

internal class MessagingImpl(firebaseApp: FirebaseApp, deployment: SdkContextImpl) : EventSink {
   val host: SessionHost = deployment
   val appName: String = firebaseApp.name
   override fun getName(): String = appName
   /**
    * Must stay after host, because the handler's constructor reads messaging.host.
    */
   val idHandler: MessagingIdHandler = MessagingIdHandler(this)

   override fun onStateChanged(currentState: Boolean) {
      // launches only while the host has a running scope
      if (host.runtime.scope != null) {
         val launcher = host
         val launcherName = (launcher as? Named)?.name
         // currentState becomes register's force flag, so a true state re-reports even an
         // unchanged token.
         launcher.executor.launch(0L, launcherName) {
            idHandler.register(currentState)
         }
      }
   }

   override fun onMessage(token: String) {
      // launches only while the host has a running scope
      if (host.runtime.scope != null) {
         val launcher = host
         val launcherName = (launcher as? Named)?.name
         launcher.executor.launch(0L, launcherName) {
            // Not forced, so a token equal to the stored one is only logged.
            idHandler.storeToken(token, Deployment.BACKEND, false)
         }
      }
   }

   override fun onResult(resultType: String, responseTime: Int, messageSize: Long) {
      host.requestStore?.onResult(resultType, responseTime, messageSize)
   }

   override fun onClosed() {
      // CLEAR also deletes the token at Firebase.
      idHandler.dispose(Disposable.DisposeMode.CLEAR)
   }

   override fun toString(): String = FontUtils.describeWithArgs(this, emptyArray<Any?>(), idHandler.firebaseId == null)
}
