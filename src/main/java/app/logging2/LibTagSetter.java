package app.logging2;

import java.util.Map;

import dh.Function1;
import eh.Lambda;
import tg.Unit;

/**
 * Puts {@code lib} under the upload worker's storage key of the passed input map.
 */
public final class LibTagSetter extends Lambda implements Function1 {

    public static final LibTagSetter INSTANCE = new LibTagSetter();

    public LibTagSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Map map = (Map) p1;
        // Must match the "lib" name that clearLogs passes with this setter.
        map.put(LogUploadWorker.storageKey, "lib");
        return Unit.INSTANCE;
    }
}
