/*
 * Loads the "pin" native library once, exposes native key setup and rotation plus a native-driven
 * logger, and forwards every pin broadcast from its receiver to the callback given at
 * construction.
 */
package io.renbeza.pin

import android.content.Intent
import pinevents.PinListener
import pinlogging.PinLogger

class PinManager(private val callback: PinListener) : PinListener {

    companion object {
        /**
         * Any Throwable from loading, including link errors, makes this true instead of failing
         * class initialisation.
         */
        val loadFailed = try {
            System.loadLibrary("pin")
            false
        } catch (e: Throwable) {
            true
        }
    }

    @JvmField
    val receiver = PinIncomingBroadcastReceiver().apply {
        listener = this@PinManager
    }

    private var logger: PinLogger? = null

    private external fun nativeSetLogger(manager: Any, level: Int)

    @Suppress("unused") // used by native code for remote logging
    private fun remoteLogger(tag: String, level: Int, message: String) {
        logger?.log(tag, level, message)
    }

    private external fun preInitKeyManager(configJson: String): Int
    private external fun forceKeyRotate(configJson: String): Int

    fun preInitKeys(configJson: String): Int = preInitKeyManager(configJson)
    fun forceRotate(configJson: String): Int = forceKeyRotate(configJson)

    /**
     * The logger is stored before the native call, so native code that logs through remoteLogger
     * finds it already set; with null, remoteLogger drops every message.
     */
    fun setLogger(logger: PinLogger?, level: Int) {
        this.logger = logger
        nativeSetLogger(this, level)
    }

    override fun onPinEnded(intent: Intent) = callback.onPinEnded(intent)
    override fun onPinStarted(intent: Intent) = callback.onPinStarted(intent)
    override fun onPinResult(intent: Intent) = callback.onPinResult(intent)

}
