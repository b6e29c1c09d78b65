package failure.ui

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import app.events.Event
import binding.ResultBinding
import failure.Failure
import io.renbeza.ui.common.viewmodel.ResultViewModel
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Records a failure the result screen shows in the events table, off the main thread: its code,
 * the acquirer response code of its detail, and its support code (the summary; the text shown,
 * [message], when it has none), stamped now.
 */
internal fun ResultViewModel.storeFailure(failure: Failure, message: String) {
    val event = Event(
        UUID.randomUUID().toString(),
        failure.code,
        failure.detail?.value?.toString(),
        failure.summary ?: message,
        System.currentTimeMillis()
    )
    viewModelScope.launch(dispatcher) { eventsDao.insert(event) }
}

/** The layout whose content a result replaces (the options layout). */
internal val ResultBinding.container: FrameLayout
    get() = optionsLayout
