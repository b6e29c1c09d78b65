/*
 * Function object storing a byte array as its length and its ByteCodec encoding, joined by
 * FontUtils; ParseBytes splits this form and checks that the length matches.
 */
package preference;

import app.codec.ByteCodec;
import app.font.FontUtils;



public final class FormatBytes extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final FormatBytes INSTANCE = new FormatBytes();

    public FormatBytes() {
        super(1);
    }

    @Override
    public final Object invoke(final Object input) {

        final byte[] ba = (byte[]) input;

        final int length = ba.length;
        final String hex = ByteCodec.encode(ba, false);

        return FontUtils.joinWithSeparator(new Object[]{length, hex});
    }
}
