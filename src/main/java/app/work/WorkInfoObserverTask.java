package app.work;

import androidx.lifecycle.LiveData;

import java.util.List;

public final class WorkInfoObserverTask extends eh.l_2 implements dh.a_2 {

    public final LiveData<List<x4.q_2>> $workInfoData;
    public final WorkInfoListener $observer;

    public WorkInfoObserverTask(LiveData<List<x4.q_2>> workInfoData, WorkInfoListener observer) {
        super(0);
        this.$workInfoData = workInfoData;
        this.$observer = observer;
    }

    /**
     * Calls e on the held LiveData with the stored listener and returns tg.o_2.a. Running it again
     * repeats the call.
     */
    @Override
    public final Object b() {
        this.$workInfoData.e(this.$observer);
        return tg.o_2.a;
    }
}
