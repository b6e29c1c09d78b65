/*
 * Loads the repository's transaction list and merges it into the shown view state. load suspends
 * until the callback given to requestCancel resumes it, and disposes the subscription if the
 * coroutine is cancelled first. Only a successful result changes state; any other result leaves
 * the view untouched.
 */
package brinodor

import io.renbeza.ui.main.transactions.TransactionsViewModel
import io.renbeza.ui.main.transactions.TransactionsViewState
import app.payment2.Transaction2
import kotlinx.coroutines.suspendCancellableCoroutine
import app.callback.ResumeListCallback
import result.AsyncResult
import io.renbeza.ui.main.transactions.copy

class ActiveTransactionsLoader(private val viewModel: TransactionsViewModel)
{
    suspend fun load()
    {
        val result: AsyncResult<List<Transaction2>> = suspendCancellableCoroutine { continuation ->

            val subscription = viewModel.repository.requestCancel(ResumeListCallback(continuation))
            continuation.invokeOnCancellation {
                subscription.dispose()
            }
        }

        when (result)
        {
            is AsyncResult.Success ->
            {
                val current = viewModel.state.value
                val currentList = current.viewItems

                val active: List<Transaction2> = when (result)
                {
                    is AsyncResult.Success -> result.value
                }

                val currentActive = currentList.filterIsInstance<TransactionsViewState.ViewItem.TransactionItem>().map { it.transaction }
                // keep the shown transactions that the fetched list doesn't contain
                val filtered = currentActive.filter { t1 -> active.none { t2 -> t1.id == t2.id } }

                // Example: shown A and B, fetched B and C give B, C and A, sorted by created
                // descending, with the fetched B replacing the shown B.
                viewModel.state.value = current.copy(viewItems = TransactionsViewModel.buildRows(viewModel, (active + filtered).sortedByDescending { it.created }.toList()))
            }
            else -> {}
        }
    }
}
