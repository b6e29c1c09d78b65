package app.work;

import androidx.lifecycle.LiveData;

public final class WorkInfoObserverAction extends eh.l_2 implements dh.a_2 {

    public final LiveData<x4.o_2.a_2> $data;
    public final WorkInfoObserver this$0;

    public WorkInfoObserverAction(LiveData<x4.o_2.a_2> liveData, WorkInfoObserver workInfoObserver) {
        super(0);
        this.$data = liveData;
        this.this$0 = workInfoObserver;
    }

    @Override
    public final Object b() {
        // Calls e on the held LiveData with the owning observer and returns tg.o_2.a.
        this.$data.e(this.this$0);
        return tg.o_2.a;
    }
}
