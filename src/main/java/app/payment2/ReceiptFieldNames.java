/*
 * A shared zero-argument Kotlin function whose invoke builds a new set of receipt field-name
 * strings on each call. Bootstrap.Codes hands INSTANCE to LazyKt.lazy as its factory.
 */
package app.payment2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.SetsKt;

public final class ReceiptFieldNames extends Lambda implements Function0 {
    public static final ReceiptFieldNames INSTANCE;

    public ReceiptFieldNames() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // setOf keeps the array's iteration order and drops repeats, so each listed name is held
        // once.
        return SetsKt.setOf(new String[] { "AC", "AED", "AI", "AID", "AMN", "AMOUNT", "AMOUNT_SUBTOTAL",
                "AMOUNT_SURCHARGE", "ARC", "ATC", "ATERM", "AUTH_RESULT", "AUTH_CODE", "CARD_NAME", "CARD_SCHEME", "CONTACTLESS_USED", "CURRENCY",
                "CVM_USED", "DATE", "PARTIAL_PAN", "MN", "MONETARY_VALUE", "MONETARY_VALUE_SUBTOTAL", "MONETARY_VALUE_SURCHARGE", "PSN",
                "STAN", "STORE_ADDRESS", "STORE_BRN", "STORE_CITY", "STORE_COUNTRY", "STORE_NAME",
                "STORE_PHONE", "STORE_ZIP", "TCC", "TERM", "TIME", "TYPE"});
    }

    static {
        // The single INSTANCE is created during class initialization, so it is set before any
        // caller can read the field.
        ReceiptFieldNames instance = new ReceiptFieldNames();
        INSTANCE = instance;
    }
}
