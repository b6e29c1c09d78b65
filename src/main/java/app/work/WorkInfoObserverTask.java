package app.work;

import androidx.lifecycle.LiveData;

import java.util.List;

public final class WorkInfoObserverTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final LiveData<List<androidx.work.WorkInfo>> $workInfoData;
    public final WorkInfoListener $observer;

    public WorkInfoObserverTask(LiveData<List<androidx.work.WorkInfo>> workInfoData, WorkInfoListener observer) {
        super(0);
        this.$workInfoData = workInfoData;
        this.$observer = observer;
    }

    /**
     * Calls e on the held LiveData with the stored listener and returns kotlin.Unit.INSTANCE. Running it again
     * repeats the call.
     */
    @Override
    public final Object invoke() {
        this.$workInfoData.observeForever(this.$observer);
        return kotlin.Unit.INSTANCE;
    }
}
