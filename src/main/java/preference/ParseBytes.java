/*
 * Function object reading back byte arrays in the FormatBytes form of a length and an encoded
 * payload, checking that the decoded size matches.
 */
package preference;

import app.codec.ByteCodec;
import app.font.FontUtils;



import java.util.List;

public final class ParseBytes extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ParseBytes INSTANCE = new ParseBytes();

    public ParseBytes() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {

        final String str = (String) obj;
        final List<String> args = FontUtils.splitToFixedSize(2, 6, str, null);

        final String numStr = args.get(0);
        final String baStr = args.get(1);
        final byte[] ba;

        // With no second part, the first part is decoded alone and no length check is made.
        if (baStr == null) {
            ba = ByteCodec.decode(numStr);
        } else {

            Integer ln = null;

            if (numStr != null) {
                try {
                    ln = Integer.parseInt(numStr);
                } catch (final Throwable error) {
                    ln = null;
                }
            }

            // An unparsable or absent length becomes -1, which no decoded array matches, so the
            // check throws; "3" with a 3-byte payload passes, "x" always fails.
            final int num = (ln != null ? ln : -1);
            ba = ByteCodec.decode(baStr);
            if (ba == null || num != ba.length) {
                throw new IllegalStateException("ba: " + num + " != " + (ba != null ? ba.length : null));
            }
        }

        return ba;
    }
}
