package io.renbeza.ui.cancellation.result

import android.widget.TextView
import base.RequestStore
import binding.ResultBinding
import kotlinx.coroutines.flow.StateFlow

/** The published state of a view model, read-only, as the result screen collects it. */
internal val <S> RequestStore<S>.stateFlow: StateFlow<S>
    get() = uiState

/** The result's title line, where the cancellation result names the transaction's status. */
internal val ResultBinding.statusLabel: TextView
    get() = statusTitle
