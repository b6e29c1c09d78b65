/*
 * Holds on-cleared listeners for a retained lifecycle and calls each of them when closeAll runs.
 * Adding and removing listeners must happen on the main thread, as checked through Hilt's
 * ThreadUtil, and closeAll makes its own main-thread check before notifying.
 */
package app.viewmodel.hilt;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry implements dagger.hilt.android.ActivityRetainedLifecycle {

    public final HashSet<dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener> closeables = new HashSet<>();

    @Override
    public final void addOnClearedListener(dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener listener) {
        dagger.hilt.android.internal.ThreadUtil.ensureMainThread();
        closeables.add(listener);
    }

    @Override
    public final void removeOnClearedListener(dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener listener) {
        dagger.hilt.android.internal.ThreadUtil.ensureMainThread();
        closeables.remove(listener);
    }

    public final void closeAll() {
        // The main thread is looked up once and cached.
        if (ak.c_2.d == null) {
            ak.c_2.d = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != ak.c_2.d) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        // Listeners run in HashSet order, which is not fixed. They stay registered after being
        // notified, so a second closeAll notifies them again.
        Iterator<dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener> iterator = closeables.iterator();
        while (iterator.hasNext())
            iterator.next().onCleared();
    }
}
