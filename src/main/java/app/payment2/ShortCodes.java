package app.payment2;

import app.functions.NoArgFunction;

import kotlin.jvm.internal.Lambda;

import app.status.Delays;

/**
 * Bootstrap.Codes passes INSTANCE to LazyKt.lazy.
 */
public final class ShortCodes extends Lambda implements NoArgFunction {
    public static final ShortCodes INSTANCE;

    public ShortCodes() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Three boxed Characters are passed to Delays.of in this order.
        return Delays.of(new Character[] { 'S', 'A', 'B' });
    }

    static {
        ShortCodes instance = new ShortCodes();
        INSTANCE = instance;
    }
}
