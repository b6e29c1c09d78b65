/*
 * Contract for scheduling WorkManager jobs: queueing chained or delayed work, running a job and
 * reporting a WorkResult, cancelling, and finding a work spec by name. The static $default helpers
 * fill in Kotlin default arguments from a bit mask, then call the real methods.
 */
package app.work;

import androidx.work.WorkerParameters;

import app.core.Cancellable;
import app.core.Disposable;
import app.core.IntentHandler;
import app.payment3.Revision;
import app.tag.Tag;
import app.tag.Tag2;
import id.TerminalState;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface WorkScheduler extends Iterable<String>, IntentHandler, Cancellable, Disposable, kotlin.jvm.internal.markers.KMappedMarker {

    androidx.work.Operation enqueueChained(int i, Tag2 tag, String str, final int i2, final androidx.work.BackoffPolicy backoffPolicy, final kotlin.jvm.functions.Function1<? super Map<Integer, Object>, kotlin.Unit> onStateChanged);

    androidx.work.Operation enqueueWork(int i, String str, boolean z, long j, TimeUnit timeUnit, boolean z2, final kotlin.jvm.functions.Function1<? super Map<Integer, Object>, kotlin.Unit> onStateChanged);

    TerminalState getState();

    /**
     * Takes a continuation, so Kotlin callers see it as a suspend function yielding WorkResult,
     * which toResult then maps to ListenableWorker.Result.
     */
    Object runWork(WorkerParameters workerParameters, kotlin.coroutines.Continuation<? super WorkResult> continuation);

    /**
     * Mask bit 2 nulls str and bit 32 forces the last flag false. The third argument is always
     * false and no callback is passed. Example: mask 34 passes a null name and false.
     */
    public static void enqueueWork$default(WorkScheduler workScheduler, int i, String str, long j, TimeUnit timeUnit, boolean z, int i2) {
        if ((i2 & 2) != 0) {
            str = null;
        }
        workScheduler.enqueueWork(i, str, false, j, timeUnit, (i2 & 32) != 0 ? false : z, null);
    }

    /**
     * Bit 2 nulls tag, bit 4 nulls str, bit 8 sets i2 to 5, bit 32 drops function1, and bit 16
     * selects BackoffPolicy.LINEAR. Example: mask 10 keeps str and function1 but sends a null tag
     * and 5.
     */
    public static androidx.work.Operation enqueueChained$default(WorkScheduler workScheduler, int i, Tag2 tag, String str, int i2, kotlin.jvm.functions.Function1 function1, int i3) {
        if ((i3 & 2) != 0) {
            tag = null;
        }
        if ((i3 & 4) != 0) {
            str = null;
        }
        if ((i3 & 8) != 0) {
            i2 = 5;
        }
        if ((i3 & 32) != 0) {
            function1 = null;
        }
        return workScheduler.enqueueChained(i, tag, str, i2, (i3 & 16) != 0 ? androidx.work.BackoffPolicy.LINEAR : null, function1);
    }

    /**
     * enqueueChained with the defaults of the mask applied, as enqueueChained$default does.
     */
    static androidx.work.Operation enqueueWithDefaults(WorkScheduler workScheduler, int i, Tag2 tag, String str, int i2, kotlin.jvm.functions.Function1 function1, int i3) {
        return enqueueChained$default(workScheduler, i, tag, str, i2, function1, i3);
    }

    /**
     * enqueueChained$default under the name the config client calls it (work id, tag, name, delay,
     * input filler, defaults mask).
     */
    static androidx.work.Operation enqueue$default(WorkScheduler workScheduler, int i, Tag2 tag, String str, int i2, kotlin.jvm.functions.Function1 function1, int i3) {
        return enqueueChained$default(workScheduler, i, tag, str, i2, function1, i3);
    }

    androidx.work.Operation cancel();

    Revision findWorkSpec(String str);
}
