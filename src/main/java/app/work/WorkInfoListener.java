package app.work;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.common2.Named;
import app.context.SessionHost;
import app.core.HandlerHost;
import app.font.FontUtils;

import java.util.List;

public final class WorkInfoListener implements Observer {
    public final LiveData<List<androidx.work.WorkInfo>> data;
    public final WorkRunner scheduler;

    public WorkInfoListener(LiveData<List<androidx.work.WorkInfo>> liveData, WorkRunner workScheduler) {
        this.data = liveData;
        this.scheduler = workScheduler;
    }

    @Override
    public final void onChanged(Object o) {
        // The changed value is cast to List. A null value reaches WorkStatusLogger, which
        // substitutes its own default.
        List list = (List) o;
        this.data.removeObserver(this);
        WorkRunner workScheduler = this.scheduler;
        SessionHost host = workScheduler.environment;
        // A session disposed since (its dispatcher ended, e.g. a work it queued was replaced by
        // the next session's) logs no more: its dispatcher would throw on the main thread.
        if (host.getHost2().isEnabled()) {
            return;
        }
        Named named = host instanceof Named ? (Named) host : null;
        String name = named != null ? named.getName() : null;
        // Logging runs via the host's dispatcher. The name is passed only when the host is Named
        // and is null otherwise.
        HandlerHost.runOnDispatcher(host.getHost2(), name, new WorkStatusLogger(host, workScheduler, list));
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this}, false);
    }
}
