/*
 * Starts a session as soon as the object is built: it records a start time, creates and stores a
 * new Session, and only then builds the Listener. The Session is handed to the initiator on a
 * coroutine, so its work may finish after the constructor returns.
 */
package app.session

import app.session.settings.Settings
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionInitiator constructor(
    val timeSource: Delays,
    val coroutineContext: CoroutineContext,
    val initiator: Initiator,
    val settings: Settings,
    val sessionState: SettingsUiState,
) {

    var startTimeMillis: Long = 0

    val listener: Listener

    init {
        startTimeMillis = timeSource.now()
        initiateSession()

        listener = Listener(this)
    }

    fun initiateSession() {
        val sessionState = sessionState

        // The count is incremented before the test, so defaultId is used only when the count was
        // -1 and wraps to 0; any other value takes a fresh nextId().
        val id = if (++sessionState.count == 0) sessionState.defaultId else sessionState.nextId()

        val defaultId = sessionState.defaultId
        val count = sessionState.count
        val clock = sessionState.clock.now()

        val session = Session(id, clock, count, defaultId)

        sessionState.session = session

        // Each call builds a new scope from the given context, and initiate runs in it apart from
        // this call.
        val initiatorScope = CoroutineScope(coroutineContext)
        initiatorScope.launch {
            initiator.initiate(session)
        }
    }
}
