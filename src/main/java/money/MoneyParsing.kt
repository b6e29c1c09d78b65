package money

import app.payment3.Money
import java.util.Currency

/**
 * The amount an intent carries as minor units plus an ISO 4217 currency code (for example 1250 and
 * "EUR" for 12.50 EUR), or null when the code names no currency.
 */
fun toMoneyOrNull(amount: Long, currencyCode: String): Money? =
    try {
        Money(amount, Currency.getInstance(currencyCode))
    } catch (e: IllegalArgumentException) {
        null
    }
