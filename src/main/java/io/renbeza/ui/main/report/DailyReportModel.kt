package io.renbeza.ui.main.report

import app.payment2.Money
import app.payment2.Receipt
import app.payment2.Transaction2
import app.payment.ui.formatDateTime
import io.renbeza.ui.main.report.DailyReportViewState.BatchInfo
import io.renbeza.ui.main.report.DailyReportViewState.BatchInfo.BatchLine

/** Whether a report line counts purchases or refunds. */
val Receipt.ReceiptLine.rate: Transaction2.TransactionType
    get() = taxRate

/**
 * The batch info of a report, with the report's own names: the report's total is the time of the
 * last reconciliation, its date and receipt number the lowest and highest STAN of the batch, and
 * its merchant name the batch number (see TransactionRequest.mapReportDetail).
 */
fun BatchInfo(
    totalAmount: Long,
    date: String,
    batchNumber: String,
    merchantName: String,
    purchases: Pair<Int, Money>,
    refunds: Pair<Int, Money>,
    total: Pair<Int, Money>,
    lines: List<BatchLine>,
): BatchInfo = DailyReportViewState.BatchInfo(totalAmount, date, batchNumber, merchantName, purchases, refunds, total, ArrayList(lines))

/** The date and time of [time] (epoch millis) in [locale]. */
internal fun formatDateTime(time: Long, locale: java.util.Locale): String = time.formatDateTime(locale)

/** Shows [failure] in the failure dialog of this activity. */
internal fun androidx.fragment.app.FragmentActivity.showFailure(failure: failure.Failure) =
    app.payment.ui.showFailure(this, failure)
