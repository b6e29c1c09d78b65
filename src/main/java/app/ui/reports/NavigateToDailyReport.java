/*
 * Navigation action to the daily report destination. It carries the batch number and report date
 * as "batchNumber" and "date" in a Bundle built fresh on each getArguments call. Equality and
 * hashing use only those two values, while the action id is the same fixed resource for every
 * instance.
 */
package app.ui.reports;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.renbeza.ui.main.R;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateToDailyReport implements NavDirections {
    public final String batchNumber;
    public final long date;
    public final int actionId;

    public NavigateToDailyReport(String batchNumber, long date) {
        this.batchNumber = batchNumber;
        this.date = date;
        this.actionId = R.id.navigate_to_daily_report;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("batchNumber", this.batchNumber);
        bundle.putLong("date", this.date);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToDailyReport)) {
            return false;
        }
        NavigateToDailyReport navigateToDailyReport = (NavigateToDailyReport) obj;
        return Intrinsics.areEqual(this.batchNumber, navigateToDailyReport.batchNumber) && this.date == navigateToDailyReport.date;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null batchNumber, and a null one makes this throw NullPointerException.
        // For example, batchNumber "A" and date 5 give 65 * 31 + 5 = 2020.
        return (this.batchNumber.hashCode() * 31) + Long.hashCode(this.date);
    }

    @Override
    public final String toString() {
        return "NavigateToDailyReport(batchNumber=" + this.batchNumber + ", date=" + this.date + ')';
    }
}
