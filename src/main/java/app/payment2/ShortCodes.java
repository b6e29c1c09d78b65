/*
 * A shared zero-argument Kotlin function whose invoke returns a new set of three single-character
 * codes. Bootstrap.Codes passes INSTANCE to LazyKt.lazy.
 */
package app.payment2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.SetsKt;

public final class ShortCodes extends Lambda implements Function0 {
    public static final ShortCodes INSTANCE;

    public ShortCodes() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SetsKt.setOf(new Character[] { 'S', 'A', 'B' });
    }

    static {
        ShortCodes instance = new ShortCodes();
        INSTANCE = instance;
    }
}
