package amounts

import app.payment3.Money
import java.util.Currency

/** An amount of [minorUnits] (1250 = 12.50 in a two-digit currency) in [currency]. */
fun moneyOf(minorUnits: Long, currency: Currency): Money = Money(minorUnits, currency)
