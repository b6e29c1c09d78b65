/*
 * Function object rebuilding a Revision from the six-field text that FormatVersion writes. The
 * first four fields must be non-empty digit strings, or the result is null. The deployment names
 * are optional: a missing or unknown source falls back to Deployment.SDK, and a missing or unknown
 * destination falls back to the source.
 */
package preference;

import android.text.TextUtils;

import app.font.FontUtils;
import app.payment2.Deployment;
import app.payment3.Revision;



import java.util.List;

public final class ParseVersion extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ParseVersion INSTANCE = new ParseVersion();

    public ParseVersion() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {

        final String str = (String) obj;
        final List<String> args = FontUtils.splitToFixedSize(6, 6, str, null);

        final String startedAtStr = args.get(0);
        final String validFromStr = args.get(1);
        final String validToStr = args.get(2);
        final String revisionStr = args.get(3);
        final String sourceStr = args.get(4);
        final String destinationStr = args.get(5);

        // isDigitsOnly accepts an empty string, hence the separate isEmpty checks; a value with a
        // minus sign fails this test and yields null.
        final boolean digits =
                startedAtStr != null && !startedAtStr.isEmpty() && TextUtils.isDigitsOnly(startedAtStr) &&
                        validFromStr != null && !validFromStr.isEmpty() && TextUtils.isDigitsOnly(validFromStr) &&
                        validToStr != null && !validToStr.isEmpty() && TextUtils.isDigitsOnly(validToStr) &&
                        revisionStr != null && !revisionStr.isEmpty() && TextUtils.isDigitsOnly(revisionStr);

        Revision result = null;

        if (digits) {

            Deployment source = null;

            try {
                if (sourceStr != null) {
                    source = Deployment.valueOf(sourceStr);
                }
            } catch (final Exception error) {
                source = null;
            }

            if (source == null) {
                source = Deployment.SDK;
            }

            Deployment destination = null;

            try {
                if (destinationStr != null) {
                    destination = Deployment.valueOf(destinationStr);
                }
            } catch (final Exception error) {
                destination = null;
            }

            if (destination == null) {
                // For fields 1, 2, 3, 4, SDK and an unknown name, the destination becomes SDK, the
                // same as the source.
                destination = source;
            }

            // The constructor's parameter order interleaves the deployments with the numbers,
            // unlike the stored field order; a digit string too long for a long still makes
            // parseLong throw here.
            result = new Revision(
                    Long.parseLong(startedAtStr),
                    Long.parseLong(validFromStr),
                    source,
                    Long.parseLong(validToStr),
                    destination,
                    Integer.parseInt(revisionStr)
            );
        }

        return result;
    }
}
