package coroutines.context;

import java.util.Map;
import java.util.function.Predicate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/**
 * A push hub that turns pushes into background work (IntentUtils.schedulePush): while the
 * returned job runs, every push of a type that the filter accepts enqueues one run of a worker.
 */
public interface PushWorkSource {

    /**
     * Enqueues work workId (tag, request code) for each push of type accepted by accept (all when
     * null); filler writes the push's fields into the work's input map. Cancelling the job stops.
     */
    Job schedulePush(Class<?> type, int workId, Object tag, int requestCode, Predicate<Object> accept,
            Function2<Object, ? super Map<Integer, Object>, Unit> filler);
}
