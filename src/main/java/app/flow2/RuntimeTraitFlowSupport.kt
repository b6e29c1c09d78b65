package app.flow2

import app.capability.Capability
import app.capability.ObservableState
import app.core.Disposable
import kotlinx.coroutines.flow.Flow

/*
 * What the runtime trait sources (RuntimeTraitFlowSource) call on the observed capability and on
 * themselves: each over the member of ObservableState, Capability or Disposable that does it.
 */

/** The capability's states as a flow (ObservableState.observeEnabled); [enabledOnly] as there. */
internal fun <S> ObservableState<S>.asFlow(enabledOnly: Boolean): Flow<S> = observeEnabled(enabledOnly)

/** Whether the capability is unavailable in every respect (Capability.isAllUnavailable). */
internal val Capability.isUnavailable: Boolean
    get() = isAllUnavailable

/** Disposes in [mode] without a deployment (Disposable.disposeDefault, bit 2 drops the deployment). */
internal fun Disposable.dispose(mode: Disposable.DisposeMode) = Disposable.disposeDefault(this, mode, null, 2)
