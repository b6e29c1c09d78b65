package app.core;

import app.font.FontUtils;
import app.observer.Observer;

public final class ResultObserver implements Observer {
    public volatile wj.f1_2 job;

    public ResultObserver(wj.v1_2 subscription) {
        this.job = subscription;
    }

    @Override
    public final void onNext(Object value) {
        wj.f1_2 job = this.job;
        if (job != null) {
            job.b(new CancellationError(value));
        }
        this.job = null;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.job}, false);
    }
}
