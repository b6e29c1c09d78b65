@file:JvmName("TerminalStates")

package terminal

import app.context.StateSource
import id.TerminalState

/** The terminal state of the host as the SDK sees it (StateSource.getState). */
fun StateSource.terminalState(): TerminalState = state
