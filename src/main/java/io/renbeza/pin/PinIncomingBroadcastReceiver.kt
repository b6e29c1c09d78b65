/*
 * Routes each incoming broadcast by its action string to the attached PinListener and passes the
 * whole intent along; PinManager attaches itself here.
 */
package io.renbeza.pin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import pinevents.PinListener

class PinIncomingBroadcastReceiver : BroadcastReceiver() {

    internal var listener: PinListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Unknown actions are ignored, and so is every broadcast while no listener is set.
        when (intent.action) {
            "renbeza.intent.action.pin_started" -> listener?.onPinStarted(intent)
            "renbeza.intent.action.pin_ended" -> listener?.onPinEnded(intent)
            "renbeza.intent.action.pin_result" -> listener?.onPinResult(intent)
        }
    }

}
