/*
 * Holds an amount in a currency's minor units and does arithmetic, comparison, formatting and
 * conversion on it. Comparison and arithmetic with another Money go through checkSameCurrency,
 * which throws on a currency mismatch, and minus and the plus methods hand back the same instance
 * when nothing changes. The major-unit value is derived lazily from the currency's default
 * fraction digits. MoneyFactory builds instances from decimals or digit strings, and the companion
 * forwards to it.
 */
package app.payment3

import app.context.SessionRegistry
import app.core.LocaleProvider
import kotlin.math.sign
import app.format.LocaleFormatter
import app.payment2.Country
import app.payment2.CurrencyParser
import app.payment2.UnsupportedValue
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale

/**
 * value, amount and minorUnits hold the same Long of minor units under different names.
 */
class Money(
    @JvmField val value: Long,
    @JvmField val currency: Currency,
) : app.payment2.Money, LocaleFormatter.CurrencyValue {

    @JvmField val amount = value

    override fun getValue() = value

    override fun getAmount() = amount

    override fun getCurrency(): Currency = currency

    /** The amount in minor units, as a field for the Java callers. */
    @JvmField
    val minorUnits: Long = value

    /** Formatted with the defaults of app.payment2.Money.formatWithDefaults. */
    fun format(): String = app.payment2.Money.formatWithDefaults(this, null, 3)

    /**
     * The sign of the difference gives -1, 0 or 1; a different currency throws
     * IllegalArgumentException first.
     */
    override fun compareTo(other: app.payment2.Money) = checkSameCurrency(other).let {
        (amount - other.amount).sign
    }

    fun checkSameCurrency(v: app.payment2.Money) {
        require(v.currency == currency) { "invalid currency: ${v.currency} != $currency" }
    }

    /**
     * With two fraction digits, 1250 gives 12.50; LazyThreadSafetyMode.NONE means the first
     * computation is not synchronized.
     */
    @JvmField val majorAmount: Lazy<BigDecimal> = lazy(LazyThreadSafetyMode.NONE) {
        BigDecimal.valueOf(amount).movePointLeft(fractionDigits)
    }

    private val fractionDigits by lazy(LazyThreadSafetyMode.NONE) { currency.defaultFractionDigits }

    /**
     * A null other gives back this instance.
     */
    fun plusNullable(other: app.payment2.Money?): Money {
        return if (other == null) this else {
            checkSameCurrency(other)
            plus(other.amount)
        }
    }

    /**
     * A null or zero other returns this instance; otherwise a new Money holds the difference.
     */
    operator fun minus(other: app.payment2.Money?): Money {
        if (other != null) {
            checkSameCurrency(other)
            val otherAmount = other.amount
            if (otherAmount != 0L) {
                return Money(amount - otherAmount, currency)
            }
        }
        return this
    }

    /**
     * A null or zero other returns this instance; otherwise a new Money holds the sum.
     */
    operator fun plus(other: Long?) =
        if (other != null && other != 0L) {
            Money(amount + other!!, currency)
        } else this

    /**
     * Checks that the amount can be taken in major units (majorAmount): the currency must have a
     * minor unit (pseudo currencies such as XXX have none), else IllegalStateException.
     */
    fun validate() {
        check(fractionDigits >= 0) { "$currency has no minor unit" }
    }

    fun requirePositive() {
        check(amount > 0) { "$amount < 0" }
    }

    /**
     * For amount 1000 and balance 250 the remainder is 750, below 1000, so the result is (750,
     * 75.0); a zero balance leaves the remainder equal to the amount and gives (this, 100.0).
     */
    override fun createRequest(balance: Money): kotlin.Pair<Money, Double> {
        requirePositive()
        // what is left of this amount once the balance is taken off
        val remainder = this - balance
        remainder.checkSameCurrency(this)
        return if ((remainder.value - amount).sign < 0) {
            remainder to (remainder.value * 100).toDouble() / value
        } else {
            this to 100.0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other===this) return true
        if (other == null || other !is Money) return false
        return value == other.value && currency == other.currency
    }

    override fun toString() = "$amount ${currency}"

    /**
     * Equal instances share their amount, so truncating it to Int keeps hashCode consistent with
     * equals.
     */
    override fun hashCode(): Int = amount.toInt()

    /**
     * When the session has an app locale, the system locale replaces localeOverride; otherwise the
     * override is used, falling back to Denmark's locale when it is null.
     */
    override fun format(decimals: Int, localeOverride: Locale?): String {
        var locale = localeOverride
        // a language set for the session makes the app locale take precedence
        val settings = SessionRegistry.INSTANCE.currentSession?.session?.getSettings()
        if (settings?.getAppLocale() != null) {
            LocaleProvider.systemLocale().let { locale = it }
        }
        val formatLocale = locale ?: Country.Denmark.locale()
        val formatters = LocaleFormatter.instancesByLocale
        // Formatters are cached per locale in instancesByLocale and created on a miss.
        val formatter = formatters[formatLocale] ?: LocaleFormatter(formatLocale, null, 0)
        formatters[formatLocale] = formatter
        return formatter.formatCurrency(value, currency, decimals)
    }

    companion object {
        /** Money.parse(currency, digits), the same as MoneyFactory.parse. */
        fun parse(currency: Currency, value: String): Money? = MoneyFactory.parse(currency, value)

        /** The amount in major units rounded to the currency's digits with [mode] (MoneyFactory.fromDecimal). */
        fun fromDecimal(amount: BigDecimal, currency: Currency, mode: RoundingMode): Money =
            MoneyFactory.fromDecimal(amount, currency, mode)
    }

    object MoneyFactory {

        /**
         * The scaled absolute value is split into whole major units and a fraction whose digits
         * after "0." are appended: 12.5 with two digits gives "12" + "50", so 1250; 3 gives "3" +
         * "00", so 300; 0.07 gives "07", so 7; a negative input negates the result. Any exception
         * is rethrown as IllegalArgumentException.
         */
        fun fromDecimal(amount: BigDecimal, currency: Currency, mode: RoundingMode): Money {
            return try {
                val negative = amount.signum() < 0
                val numDigits = currency.defaultFractionDigits
                val (cents, decimals) = amount.setScale(numDigits, mode).abs().divideAndRemainder(BigDecimal.ONE)
                val value = if (cents.compareTo(BigDecimal.ZERO) == 0) {
                    if (decimals.compareTo(BigDecimal.ZERO) == 0) "0" else decimals.toString().substring(2)
                } else {
                    if (decimals.compareTo(BigDecimal.ZERO) == 0) {
                        cents.toBigInteger().toString() + "".padStart(numDigits, '0')
                    } else {
                        cents.toBigInteger().toString() + decimals.toString().substring(2)
                    }
                }.toLong().let {
                    if (negative) -it else it
                }
                Money(value, currency)
            } catch (e: Exception) {
                throw IllegalArgumentException("invalid amount: ($amount, $currency) - ${e.message}", e)
            }
        }

        @JvmStatic
        fun parse(currency: Currency, value: String): Money? {
            return try {
                Money(
                    value.replace("_", "").toLong(10),
                    CurrencyParser.parse(currency, UnsupportedValue(currency))
                        ?: throw IllegalArgumentException("!$currency")
                )
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}
