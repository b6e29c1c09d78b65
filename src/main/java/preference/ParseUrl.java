/*
 * Function object rebuilding a URL from stored text, the reverse of FormatUrl. A malformed string
 * makes the URL constructor throw MalformedURLException, which rethrow passes on without wrapping;
 * PreferenceStore.getTransformed then catches and reports it and yields null.
 */
package preference;



import java.net.URL;

public final class ParseUrl extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ParseUrl INSTANCE = new ParseUrl();

    public ParseUrl() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            final String str = (String) obj;
            return new URL(str);
        } catch (final Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Rethrows the given throwable unchanged, even if it is a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(final Throwable thrown) throws E {
        throw (E) thrown;
    }

}
