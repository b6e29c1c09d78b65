/*
 * Writes an enum constant as its ordinal in decimal, so the third constant is stored as "2";
 * OrdinalEnumResolver reads it back.
 */
package app.context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrdinalKeyMapper extends Lambda implements Function1 {
    public static final OrdinalKeyMapper INSTANCE = new OrdinalKeyMapper();

    public OrdinalKeyMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return String.valueOf(((Enum) obj).ordinal());
    }
}
