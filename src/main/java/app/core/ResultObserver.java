/*
 * Cancels a held coroutine Job when it receives its first value.
 */
package app.core;

import app.font.FontUtils;
import app.observer.Observer;

public final class ResultObserver implements Observer {
    public volatile kotlinx.coroutines.Job job;

    public ResultObserver(kotlinx.coroutines.Job subscription) {
        this.job = subscription;
    }

    @Override
    public final void onNext(Object value) {
        kotlinx.coroutines.Job job = this.job;
        if (job != null) {
            // The value travels inside the CancellationError. The job is then dropped, so later
            // values do nothing.
            job.cancel(new CancellationError(value));
        }
        this.job = null;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.job}, false);
    }
}
