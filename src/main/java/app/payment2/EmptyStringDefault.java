package app.payment2;

import app.functions.NoArgFunction;

import kotlin.jvm.internal.Lambda;

/**
 * Always returns "". MerchantAccount.toString passes INSTANCE to k1_2.e.
 */
public final class EmptyStringDefault extends Lambda implements NoArgFunction {
    public static final EmptyStringDefault INSTANCE;

    public EmptyStringDefault() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "";
    }

    static {
        EmptyStringDefault instance = new EmptyStringDefault();
        INSTANCE = instance;
    }
}
