package app.logging2;

import java.util.Map;


/**
 * Puts {@code pos} under the upload worker's storage key of the passed input map.
 */
public final class PosTagSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final PosTagSetter INSTANCE = new PosTagSetter();

    public PosTagSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Map map = (Map) p1;
        // Must match the "pos" name that clearLogs passes with this setter.
        map.put(LogUploadWorker.storageKey, "pos");
        return kotlin.Unit.INSTANCE;
    }
}
