/*
 * A shared zero-argument Kotlin function object whose invoke returns the empty string.
 * MerchantAccount.toString passes INSTANCE to k1_2.e together with the merchant.
 */
package app.payment2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EmptyStringDefault extends Lambda implements Function0 {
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
