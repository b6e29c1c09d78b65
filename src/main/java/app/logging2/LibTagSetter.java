package app.logging2;

import java.util.Map;


/**
 * Puts {@code lib} under the upload worker's storage key of the passed input map.
 */
public final class LibTagSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final LibTagSetter INSTANCE = new LibTagSetter();

    public LibTagSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Map map = (Map) p1;
        // Must match the "lib" name that clearLogs passes with this setter.
        map.put(LogUploadWorker.storageKey, "lib");
        return kotlin.Unit.INSTANCE;
    }
}
