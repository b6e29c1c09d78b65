/*
 * Mirrors the event store into screen state. On creation it collects observeEvents on the given
 * dispatcher in viewModelScope and replaces the state with each emission until the view model is
 * cleared. The state starts as null so the screen can tell "not loaded" apart from "empty".
 */
package io.renbeza.ui.main.events

import androidx.lifecycle.viewModelScope
import bg.EventsState
import app.events.EventDao
import base.RequestStore as BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class EventsViewModel(
    private val eventsDao: EventDao,
    dispatcher: CoroutineDispatcher,
) : BaseViewModel<EventsState>(initialState = EventsState(null)) {

    /* --
     *  Init
     * ------------------------------------------------------------------------------------------ */

    init {
        viewModelScope.launch(dispatcher) {
            eventsDao.observeEvents().collect {
                state.value = EventsState(it)
            }
        }
    }
}
