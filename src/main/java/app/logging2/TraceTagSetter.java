package app.logging2;

import java.util.Map;


/**
 * Puts {@code trace} under the upload worker's storage key of the passed input map.
 */
public final class TraceTagSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final TraceTagSetter INSTANCE = new TraceTagSetter();

    public TraceTagSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Map map = (Map) p1;
        // Must match the "trace" name that clearLogs passes with this setter.
        map.put(LogUploadWorker.storageKey, "trace");
        return kotlin.Unit.INSTANCE;
    }
}
