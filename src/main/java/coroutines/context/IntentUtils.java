package coroutines.context;

import android.content.Intent;
import android.os.Bundle;

/**
 * Intent descriptions for log lines. The int is the Kotlin default-argument mask of the callers:
 * while bit 0x8 is set (the default) the extras keys are listed; a caller that clears it (an
 * intent too large to deliver) gets the intent without its extras.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static String describe(Intent intent, int mask) {
        if (intent == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder(intent.toString());
        Bundle extras = (mask & 0x8) != 0 ? intent.getExtras() : null;
        if (extras != null) {
            text.append(" extras=").append(extras.keySet());
        }
        return text.toString();
    }

    /** describe, under the name IntentLauncher uses. */
    public static String summarize(Intent intent, int mask) {
        return describe(intent, mask);
    }
    /**
     * Schedules work workId for the pushes of type the source delivers (PushWorkSource). The int
     * is the Kotlin default-argument mask of the callers: bit 0x4 drops the tag and bit 0x10 the
     * filter (every push runs the work). A session without a push hub (no Firebase app) schedules
     * nothing: null, as the callers' jobs are held.
     */
    public static kotlinx.coroutines.Job schedulePush(PushWorkSource source, Class<?> type, int workId, Object tag,
            int requestCode, java.util.function.Predicate<?> accept,
            kotlin.jvm.functions.Function2 filler, int mask) {
        if ((mask & 0x4) != 0) {
            tag = null;
        }
        if ((mask & 0x10) != 0) {
            accept = null;
        }
        if (source == null) {
            return null;
        }
        return source.schedulePush(type, workId, tag, requestCode, (java.util.function.Predicate<Object>) accept, filler);
    }
}
