/*
 * Holds the immutable screen state for the daily reports list: a loading flag and the latest async
 * result for the list of summaries. Value equality lets two identical states compare equal. The
 * no-argument and int constructors both produce a state that is not loading and has null entries.
 */
package app.ui.reports;

import java.util.List;

import result.AsyncResult;
import base.ViewState;
import app.payment2.Summary;

import kotlin.jvm.internal.Intrinsics;

public final class DailyReportsViewState implements ViewState {

    public final boolean isLoading;
    public final AsyncResult<List<Summary>> entries;

    public DailyReportsViewState() {
        this(0);
    }

    // Initial state: not loading and no entries yet
    public DailyReportsViewState(int i) {
        this(false, null);
    }

    public DailyReportsViewState(boolean isLoading, AsyncResult<? extends List<? extends Summary>> asyncResult) {
        this.isLoading = isLoading;
        // The double cast narrows the wildcard type to the field's exact type, and it does not
        // build a new object.
        this.entries = (AsyncResult<List<Summary>>) (AsyncResult) asyncResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DailyReportsViewState)) {
            return false;
        }
        DailyReportsViewState dailyReportsViewState = (DailyReportsViewState) obj;
        return this.isLoading == dailyReportsViewState.isLoading && Intrinsics.areEqual(this.entries, dailyReportsViewState.entries);
    }

    @Override
    public final int hashCode() {
        int loading = this.isLoading ? 1 : 0;
        // The expression is always 1 or 0, so result is 31 when loading and 0 otherwise. The
        // entries hash is added, or 0 when entries is null, so a loading state with null entries
        // hashes to 31.
        int result = (loading != 0 ? 1 : loading) * 31;
        AsyncResult<List<Summary>> asyncResult = this.entries;
        return result + (asyncResult == null ? 0 : asyncResult.hashCode());
    }

    @Override
    public final String toString() {
        return "DailyReportsViewState(isLoading=" + this.isLoading + ", entries=" + this.entries + ')';
    }
}
