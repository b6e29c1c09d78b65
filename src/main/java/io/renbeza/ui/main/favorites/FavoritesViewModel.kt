/*
 * Loads the linked stores and the full store list in parallel and publishes them as one favorites
 * view state. Each refresh first sets a loading state with both results null, then cancels any
 * earlier load so it cannot overwrite newer state. The final state comes only after both requests
 * finish.
 */
package io.renbeza.ui.main.favorites

import androidx.lifecycle.viewModelScope
import config.flow.ConfigStore
import favorites.FavoritesViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import id.LocalPrivilege
import id.PrivilegeManager
import app.payment.ui.hasPrivilege
import result.AsyncResult
import results.awaitResult
import app.context.SessionDelegate
import app.payment2.Record
import storeselection.getRetryOrNull
import stores.LinkedStoresRequest
import stores.StoreRepository
import stores.StoresCallback
import base.RequestStore

class FavoritesViewModel(settings: SessionDelegate, repository: ConfigStore) : RequestStore<FavoritesViewState>(FavoritesViewState()) {

    val settings: PrivilegeManager = settings
    val repository: StoreRepository = repository
    /**
     * Holds the current load so the next refresh can cancel it.
     */
    private var refreshJob: Job? = null

    init {
        refresh()
    }

    fun isSameStore(store: Record): Boolean {
        // When no store is returned, the id is compared against null.
        return store.id == repository.getRetryOrNull()?.id
    }

    fun refresh() {
        state.value = FavoritesViewState(
            async = true,
            changeStore = false,
            linked = null,
            stores = null
        )
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val linkedRequest = async {
                awaitResult(LinkedStoresRequest(repository))
            }
            val storesRequest = async {
                suspendCancellableCoroutine<AsyncResult<List<Record>>> { continuation ->
                    val task = repository.requestStores(StoresCallback(continuation))
                    // Cancelling this coroutine, as a later refresh does, also cancels the
                    // underlying store request task.
                    continuation.invokeOnCancellation { task.cancel() }
                }
            }
            // Both requests were started before either await, so they run concurrently.
            val linked = linkedRequest.await()
            val stores = storesRequest.await()
            // Changing store is only offered when some available store is not linked yet
            val canChangeStore = settings.hasPrivilege(LocalPrivilege.CHANGE_STORE)
                    && stores.getOrNull()?.let { all -> linked.getOrNull()?.let { its -> !its.containsAll(all) } } ?: false
            // changeStore is false whenever either result has no value.
            state.value = FavoritesViewState(
                async = false,
                changeStore = canChangeStore,
                linked = linked,
                stores = stores
            )
        }
    }

}
