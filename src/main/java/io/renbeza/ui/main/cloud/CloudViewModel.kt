/*
 * Loads a transaction into view state. refresh raises the loading flag at once, then polls the
 * transaction provider in a coroutine tied to the view model's scope and, once polling ends,
 * stores the last result with loading cleared.
 */
package io.renbeza.ui.main.cloud

import androidx.lifecycle.viewModelScope
import transaction.Client
import app.payment2.Transaction2 as Transaction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.callback.ContinuationCallback
import app.callback.TransactionProvider
import result.AsyncResult as Resource
import base.RequestStore as StateViewModel
import cloud.CloudViewState as CloudState

class CloudViewModel(
   client: Client
) : StateViewModel<CloudState>(CloudState()) {

   private val service: TransactionProvider = client

   init {
      refresh()
   }

   fun refresh() {
      mutableState.value = mutableState.value.copy(loading = true)
      viewModelScope.launch {
         refreshLoop()
      }
   }

   private suspend fun refreshLoop() {
      var result: Resource<Transaction>? = null

      // Up to five attempts, five seconds apart, until a transaction is returned
      for (i in 0 until 5) {
         // Turns the callback request into a suspend call, and cancelling the coroutine cancels
         // the pending request.
         result = suspendCancellableCoroutine<Resource<Transaction>> { continuation ->
            val request = service.fetchTransaction(null, ContinuationCallback(continuation))
            continuation.invokeOnCancellation { request.cancel() }
         }
         if (result.valueOrNull() != null) break
         delay(5000)
      }

      // After five misses, this runs after about 25 seconds of delays plus request time and stores
      // the fifth result.
      mutableState.value = mutableState.value.copy(loading = false, transaction = result)
   }
}
