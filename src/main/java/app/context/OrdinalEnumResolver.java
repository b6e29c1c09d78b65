/*
 * Turns a stored string back into a ReadUntil constant by comparing it with each constant's
 * ordinal written in decimal, which undoes OrdinalKeyMapper; SettingsStore uses the two together
 * for its card await strategy.
 */
package app.context;

import app.callback.ReadUntil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrdinalEnumResolver extends Lambda implements Function1 {
    public static final OrdinalEnumResolver INSTANCE = new OrdinalEnumResolver();

    public OrdinalEnumResolver() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Object[] enumConstants = ReadUntil.class.getEnumConstants();
        int length = enumConstants.length;
        int i = 0;
        while (true) {
            Object constant;
            if (i < length) {
                constant = enumConstants[i];
                if (!Intrinsics.areEqual(String.valueOf(((Enum) constant).ordinal()), str)) {
                    i++;
                    continue;
                }
            } else {
                // No constant matched, for example "7" with fewer constants, "02", or a null
                // string, so the result is null.
                constant = null;
            }
            return (Enum) constant;
        }
    }
}
