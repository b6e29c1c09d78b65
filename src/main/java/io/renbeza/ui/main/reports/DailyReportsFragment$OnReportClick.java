package io.renbeza.ui.main.reports;

import app.payment2.Summary;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The click on a row of the daily reports list: gets the clicked entry (DailyReportsFragment
 * passes its onDailyReportClick).
 */
public interface DailyReportsFragment$OnReportClick extends Function1<Summary, Unit> {
}
