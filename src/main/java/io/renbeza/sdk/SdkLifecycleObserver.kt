/*
 * Tracks the process lifecycle state and fans each change out to registered listeners through the
 * host's dispatcher, under this object's name. Observing starts with the first listener or through
 * active, and state caches the last known value for listeners that join later.
 */
package io.renbeza.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.device.check.LifecycleListener
import common.MAIN
import app.common2.Named
import app.font.FontUtils
import app.core.HandlerHost
import app.core.HandlerProvider
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class SdkLifecycleObserver(private val host: HandlerHost) : Named, LifecycleObserver, HandlerProvider {
    override fun getName() = "lc"
    override fun getHost2(): HandlerHost = host
    @JvmField val lifecycle = ProcessLifecycleOwner.get().lifecycle
    @Volatile
    @JvmField var state: Lifecycle.State? = null
    @JvmField val listeners = Collections.newSetFromMap(ConcurrentHashMap<LifecycleListener, Boolean>())
    @Volatile
    var active = false
        set(value) {
            // Setting the same value again does nothing, so the observer is not added or removed
            // twice.
            if (field != value) {
                field = value
                MAIN.invoke(1) {
                    // State is seeded before observing starts, so a later listener can get a value
                    // before the first event arrives.
                    state = lifecycle.currentState
                    if (value)
                        lifecycle.addObserver(this@SdkLifecycleObserver)
                    else
                        lifecycle.removeObserver(this@SdkLifecycleObserver)
                }
            }
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    private fun updateState() {
        val event = lifecycle.currentState
        state = event
        // The snapshot is taken now, so listeners added or removed after this event do not change
        // this dispatch.
        val current = listeners.toList()
        host.runOnDispatcher(name) {
            current.forEach { listener ->
                listener.onLifecycleChanged(event)
            }
        }
    }

    override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(listeners.size, state), !active || state == null)

    @Synchronized
    fun addListener(listener: LifecycleListener) {
        listeners += listener
        // A size of one turns active on and leaves delivery to the coming events; any larger size
        // replays the cached state to the new listener at once, which is skipped while state is
        // still null.
        if (listeners.size == 1) {
            active = true
        } else {
            host.runOnDispatcher(name) {
                state?.let { listener.onLifecycleChanged(it) }
            }
        }
    }

    /** The lifecycle loggers' name for addListener. */
    fun register(listener: LifecycleListener) = addListener(listener)

    /** The checks' name for switching observing on or off (the active flag). */
    fun setObserving(observing: Boolean) {
        active = observing
    }

}
