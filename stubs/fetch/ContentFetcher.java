// Stand-in for Coil 1.x's ContentUriFetcher / FileFetcher (Coil is not served by the registry).
package fetch;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Opens content: and file: URIs through the ContentResolver. */
public final class ContentFetcher {

    public static final Companion COMPANION = new Companion();

    private final Context context;

    public ContentFetcher(Context context) {
        this.context = context;
    }

    public boolean handles(Uri uri) {
        return COMPANION.isLocal(uri);
    }

    public InputStream open(Uri uri) throws FileNotFoundException {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException("Unable to open '" + uri + "'.");
        }
        return stream;
    }

    public static final class Companion {

        private Companion() {
        }

        /** Whether the URI is a content: or file: one. */
        public boolean isLocal(Uri uri) {
            String scheme = uri.getScheme();
            return "content".equals(scheme) || "file".equals(scheme);
        }
    }
}
