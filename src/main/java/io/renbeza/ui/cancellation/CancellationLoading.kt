@file:JvmName("CancellationLoading")

package io.renbeza.ui.cancellation

import app.ui.cancel.CancellationLoader
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block the view model launches in its scope: the cancellation loader of [viewModel]
 * verifies the transaction and stores the result in the view model's state.
 */
fun loaderBlock(viewModel: CancellationViewModel): suspend CoroutineScope.() -> Unit = {
    CancellationLoader(viewModel).load()
}
