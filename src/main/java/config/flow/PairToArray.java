/*
 * Formats a symbol as one row joining its key and then its label through
 * FontUtils.joinWithSeparator, and returns the joined result.
 */
package config.flow;

import app.font.FontUtils;
import app.payment3.Symbol;

public final class PairToArray extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final static PairToArray INSTANCE = new PairToArray();

    public PairToArray() {
        super(1);
    }

    @Override
    public Object invoke(Object  entry) {
        return FontUtils.joinWithSeparator(new Object[]{
            ((Symbol) entry).key,
            ((Symbol) entry).label
        });
    }

}
