package app.logging2;

import java.util.Map;


/**
 * Puts {@code event} under the upload worker's storage key of the passed input map.
 */
public final class EventTagSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final EventTagSetter INSTANCE = new EventTagSetter();

    public EventTagSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Map map = (Map) p1;
        // Must match the "event" name that clearLogs passes with this setter.
        map.put(LogUploadWorker.storageKey, "event");
        return kotlin.Unit.INSTANCE;
    }
}
