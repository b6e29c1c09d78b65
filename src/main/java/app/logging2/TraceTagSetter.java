package app.logging2;

import java.util.Map;

import dh.Function1;
import eh.Lambda;
import tg.Unit;

/**
 * Puts {@code trace} under the upload worker's storage key of the passed input map.
 */
public final class TraceTagSetter extends Lambda implements Function1 {

    public static final TraceTagSetter INSTANCE = new TraceTagSetter();

    public TraceTagSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Map map = (Map) p1;
        // Must match the "trace" name that clearLogs passes with this setter.
        map.put(LogUploadWorker.storageKey, "trace");
        return Unit.INSTANCE;
    }
}
