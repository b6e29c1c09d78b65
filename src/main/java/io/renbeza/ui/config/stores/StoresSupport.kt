package io.renbeza.ui.config.stores

import app.payment2.Record
import app.stores.StoreListAdapter
import io.renbeza.ui.config.ConfigViewModel
import result.AsyncResult
import transaction2.Outcome
import transaction2.Pipeline
import transaction2.Transaction2
import ui.config.ConfigViewState
import ui.config.StoresLoader

/*
 * The names under which the store list reads its view model, state and adapter.
 */

/** The config screen's state with the given values replaced (the Kotlin form of copy$default). */
internal fun ConfigViewState.copy(
    configFlowModel: Transaction2? = this.configFlowModel,
    storesResult: AsyncResult<List<Record>>? = this.storesResult,
    isLoading: Boolean = this.isLoading,
): ConfigViewState = ConfigViewState(configFlowModel, storesResult, isLoading)

/** Loads the stores from the installer and publishes the result (or goes on with a preset store). */
internal suspend fun ConfigViewModel.fetchStores() = StoresLoader(this).load()

/** The install or update flow that takes the screen's outcomes. */
internal val ConfigViewModel.outcomes: Pipeline
    get() = installJob

/** Passes an outcome of the screen (e.g. the chosen store) on to the flow (matches would end it). */
internal fun Pipeline.dispatch(outcome: Outcome): Boolean = accepts(outcome)

/** Shows the given stores in the list. */
internal fun StoreListAdapter.setStores(stores: List<Record>) = submitList(stores)
