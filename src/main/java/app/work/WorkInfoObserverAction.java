/*
 * Attaches the captured listener to a LiveData of operation states when invoked, then returns
 * Unit.
 */
package app.work;

import androidx.lifecycle.LiveData;

public final class WorkInfoObserverAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final LiveData<androidx.work.Operation.State> $data;
    public final WorkInfoListener this$0;

    public WorkInfoObserverAction(LiveData<androidx.work.Operation.State> liveData, WorkInfoListener workInfoObserver) {
        super(0);
        this.$data = liveData;
        this.this$0 = workInfoObserver;
    }

    @Override
    public final Object invoke() {
        // Calls e on the held LiveData with the owning observer and returns kotlin.Unit.INSTANCE.
        this.$data.observeForever(this.this$0);
        return kotlin.Unit.INSTANCE;
    }
}
