package app.payment

import app.core.Disposable
import app.log.LogMessage
import app.log.RichLogger

// The logger and dispose-mode forms Dispatcher.kt is written in, over the RichLogger and
// DisposeMode API.

/** Where the logger's records go: its tag. */
fun RichLogger.destination(): String? = prefix

/** Writes a prepared message at level under the given tag. */
fun RichLogger.emitMessage(level: Int, entry: LogMessage, tag: String?) {
    logRecord(level, entry, tag)
}

/** Writes a prepared entry at level under the given tag. */
fun RichLogger.emitEntry(level: Int, entry: LogMessage, tag: String?) {
    logRecord(level, entry, tag)
}

/**
 * A mode that ends the handlers and sessions for good (it disposes state), where PURGE only
 * drops them for a fresh start.
 */
fun Disposable.DisposeMode.isTerminating(): Boolean = disposesState()
