package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model that publishes one state object of type [S] to its screen. The view model writes
 * [state]; the screen reads [uiState] and collects it. The screens name the same flow
 * state/mutableState/mutableUiState/viewState (writable) and uiState (read-only).
 */
abstract class RequestStore<S>(initialState: S) : ViewModel() {

    @JvmField
    val state: MutableStateFlow<S> = MutableStateFlow(initialState)

    @JvmField
    val uiState: StateFlow<S> = state.asStateFlow()

    val mutableState: MutableStateFlow<S>
        get() = state

    val mutableUiState: MutableStateFlow<S>
        get() = state

    /** The same flow as [state]: the screens' view-state updaters write it (Java reads it as a field). */
    @JvmField
    val viewState: MutableStateFlow<S> = state

    /** The state flow under the name the cancellation screens use: they collect it, and its loader writes it. */
    val stateFlow: MutableStateFlow<S>
        get() = state
}
