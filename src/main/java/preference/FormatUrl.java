/*
 * Function object storing a URL as its toString text, which ParseUrl passes back to the URL
 * constructor.
 */
package preference;



import java.net.URL;

public final class FormatUrl extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final FormatUrl INSTANCE = new FormatUrl();

    public FormatUrl() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((URL) obj).toString();
    }

}
