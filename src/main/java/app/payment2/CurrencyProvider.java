/*
 * Exposes the java.util.Currency an implementation provides.
 */
package app.payment2;

import java.util.Currency;

public interface CurrencyProvider {
    Currency getCurrency();

}
