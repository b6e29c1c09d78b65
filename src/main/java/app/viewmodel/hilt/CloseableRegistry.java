package app.viewmodel.hilt;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry implements ic.a_2 {

    public final HashSet<oc.a_2> closeables = new HashSet<>();

    /**
     * The thread check runs before any entry, so a call off the main thread closes nothing.
     */
    public final void closeAll() {
        // The main thread is looked up once and cached.
        if (ak.c_2.d == null) {
            ak.c_2.d = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != ak.c_2.d) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        // HashSet order is unspecified, so entries must not depend on closing order.
        Iterator<oc.a_2> iterator = closeables.iterator();
        while (iterator.hasNext())
            iterator.next().a();
    }
}
