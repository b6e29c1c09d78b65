package io.renbeza.sdk.domain

/** One end-of-day report (batch totals and one line per scheme and type), as the SDK returns it. */
typealias EndOfDayReport = app.payment2.Receipt

/** One entry of the end-of-day report list. */
typealias EndOfDayReportEntry = app.payment2.Summary
