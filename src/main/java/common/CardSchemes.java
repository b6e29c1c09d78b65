package common;

import app.payment.ui.PaymentUtilsKt;
import app.payment2.Descriptor;

/**
 * Card-scheme tests of the payment result animation, in the order the result screen tries them:
 * Visa plays the sensory branding, Mastercard the sonic branding, then Dankort, BankAxept,
 * PostFinance, Amex and Discover/Diners their own animations.
 */
public final class CardSchemes {

    private CardSchemes() {
    }

    /** Visa: the sensory branding animation. */
    public static boolean hasSchemeAnimation(Descriptor descriptor) {
        return PaymentUtilsKt.isVisa(descriptor);
    }

    /** Mastercard: the sonic branding animation. */
    public static boolean hasAlternateSchemeAnimation(Descriptor descriptor) {
        return PaymentUtilsKt.isMastercard(descriptor);
    }

    public static boolean isDankort(Descriptor descriptor) {
        return PaymentUtilsKt.isDankort(descriptor);
    }

    public static boolean isBankAxept(Descriptor descriptor) {
        return PaymentUtilsKt.isBankAxept(descriptor);
    }

    /** PostFinance cards are the Postcard scheme. */
    public static boolean isPostFinance(Descriptor descriptor) {
        return PaymentUtilsKt.isPostcard(descriptor);
    }

    public static boolean isAmex(Descriptor descriptor) {
        return PaymentUtilsKt.isAmex(descriptor);
    }

    public static boolean isDiscover(Descriptor descriptor) {
        return PaymentUtilsKt.isDiscover(descriptor);
    }

    public static boolean isDiners(Descriptor descriptor) {
        return PaymentUtilsKt.isDiners(descriptor);
    }
}
