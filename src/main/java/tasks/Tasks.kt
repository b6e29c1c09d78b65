package tasks

import app.core.HandlerHost
import kotlinx.coroutines.Job

/**
 * Launches block at once on the host's dispatcher, the worker thread named after name while it
 * runs (HandlerHost.launchDelayed with no delay).
 */
@Suppress("UNCHECKED_CAST")
fun launchTask(host: HandlerHost, name: String?, block: suspend () -> Unit): Job =
    host.launchDelayed(0L, name, block as Function1<Any?, Any?>)
