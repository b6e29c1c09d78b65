@file:JvmName("FormatAmount")

package core

import app.format.LocaleFormatter

/** The amount in its currency, formatted by this locale's formatter with the currency's own digits. */
fun LocaleFormatter.formatAmount(money: app.payment2.Money): String =
    formatCurrency(money.amount, money.currency, null)
