/*
 * Function object flattening a Revision into six fields joined by FontUtils: three long values,
 * the revision number, then the source and destination deployment names. The order must match the
 * indexes ParseVersion reads, and enum names are stored so that valueOf can restore them.
 */
package preference;

import app.font.FontUtils;
import app.payment3.Revision;



public final class FormatVersion extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final FormatVersion INSTANCE = new FormatVersion();

    public FormatVersion() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {

        final Revision input = (Revision) obj;

        final long startedAt = input.startedAt;
        final long validFrom = input.validFrom;
        final long validTo = input.validTo;
        final int revision = input.revision;
        final String source = input.source.name();
        final String destination = input.destination.name();

        return FontUtils.joinWithSeparator(new Object[]{
                startedAt, validFrom, validTo, revision, source, destination
        });
    }

}
