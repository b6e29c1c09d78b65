package intents;

import android.content.Intent;
import android.net.Uri;

/**
 * Intent helpers for the lifecycle logger.
 */
public final class ElementFactory {
    private ElementFactory() {
    }

    /** The data Uri the intent carries; null for no intent or no data. */
    public static Uri getUri(Intent intent) {
        return intent != null ? intent.getData() : null;
    }
}
