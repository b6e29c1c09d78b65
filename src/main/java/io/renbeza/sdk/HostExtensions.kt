package io.renbeza.sdk

import androidx.lifecycle.Lifecycle
import app.core.HandlerHost
import app.device.check.LifecycleListener

/** Runs [block] on the host's dispatcher, the worker thread named [runnerName] while it runs. */
internal fun HandlerHost.runOnDispatcher(runnerName: String, block: () -> Unit) =
    HandlerHost.runOnDispatcher(this, runnerName, block)

/** Hands a new process lifecycle state to the listener. */
internal fun LifecycleListener.onLifecycleChanged(state: Lifecycle.State) = onStateChanged(state)
