/*
 * Formats a Money value as currency text by casting the formatter to LocaleFormatter and passing
 * it the amount and currency.
 */
package id;

import app.payment2.Money;
import org.jetbrains.annotations.NotNull;
import app.format.LocaleFormatter;

public interface AmountFormatter {

    @NotNull
    static String formatAmount(@NotNull AmountFormatter formatter, @NotNull Money amount) {
        return ((LocaleFormatter) formatter).formatCurrency(amount.getAmount(), amount.getCurrency(), null);
    }

}
