package io.renbeza.ui.main.details

import app.ui.main.TransactionDetailsViewState
import result.AsyncResult

/**
 * The successful outcome of the screen's last action (the e-mail receipt request) while its message
 * is not yet shown; null once shown. Failures are left to the message, which reports them.
 */
internal val TransactionDetailsViewState.actionResult: AsyncResult<Boolean>?
    get() = receiptOutcome?.takeUnless { it.consumed.get() }?.value?.takeIf { it is AsyncResult.Success }
