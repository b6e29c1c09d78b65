package io.renbeza.ui.cancellation.result

import base.RequestStore
import kotlinx.coroutines.flow.StateFlow

/** The published state of a view model, read-only, as the result screen collects it. */
internal val <S> RequestStore<S>.stateFlow: StateFlow<S>
    get() = uiState
