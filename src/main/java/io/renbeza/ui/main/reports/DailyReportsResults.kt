package io.renbeza.ui.main.reports

import androidx.fragment.app.Fragment
import result.AsyncResult

/** observeResult with the Java observer the screen builds (app.ui.reports.EntriesObserver). */
internal fun <T> Fragment.observeResult(result: AsyncResult<T>?, onSuccess: Function1<*, *>) =
    app.payment.ui.observeResult(this, result, onSuccess)
