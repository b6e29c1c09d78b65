package io.renbeza.ui.main.report

import failure.Failure

/**
 * The data-class copy of [DailyReportViewState]: every field not named keeps its value.
 */
fun DailyReportViewState.copy(
    isLoading: Boolean = this.isLoading,
    batchInfo: DailyReportViewState.BatchInfo? = this.batchInfo,
    failure: Failure? = this.failure,
): DailyReportViewState = DailyReportViewState(isLoading, batchInfo, failure)
