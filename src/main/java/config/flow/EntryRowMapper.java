/*
 * Formats a descriptor as a single row joining its code, name and description, in that order, via
 * FontUtils.joinWithSeparator; the shared INSTANCE keeps no state.
 */
package config.flow;

import app.font.FontUtils;
import app.payment2.Descriptor;

public final class EntryRowMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final static EntryRowMapper INSTANCE = new EntryRowMapper();

    public EntryRowMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object  entry) {
        return FontUtils.joinWithSeparator(new Object[]{
            ((Descriptor) entry).getCode(),
            ((Descriptor) entry).getName(),
            ((Descriptor) entry).getDescription()
        });
    }

}
