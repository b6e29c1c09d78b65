package work

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import java.util.WeakHashMap

// WorkManager 2.10 no longer keeps a settable future on CoroutineWorker; one future per worker is
// kept here instead, for as long as the worker is reachable.
private val futures = WeakHashMap<CoroutineWorker, SettableFuture<ListenableWorker.Result>>()

/** The future that receives the result of this worker's doWork. */
internal val CoroutineWorker.future: SettableFuture<ListenableWorker.Result>
    get() = synchronized(futures) { futures.getOrPut(this) { SettableFuture.create() } }
