package app.logging2;

import java.util.Map;

import dh.Function1;
import eh.Lambda;
import tg.Unit;

/**
 * Puts {@code pos} under the upload worker's storage key of the passed input map.
 */
public final class PosTagSetter extends Lambda implements Function1 {

    public static final PosTagSetter INSTANCE = new PosTagSetter();

    public PosTagSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Map map = (Map) p1;
        // Must match the "pos" name that clearLogs passes with this setter.
        map.put(LogUploadWorker.storageKey, "pos");
        return Unit.INSTANCE;
    }
}
