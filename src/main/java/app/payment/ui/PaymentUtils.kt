package app.payment.ui

import app.payment2.Transaction2
import java.text.DateFormat
import java.util.Locale

/*
 * The extension forms in which the Kotlin screens call the helpers of PaymentUtilsKt (the Java
 * side keeps the receiver as first parameter).
 */

internal fun String.getCardIconRes(combineDinersDiscover: Boolean): Int =
    PaymentUtilsKt.getCardIconRes(this, combineDinersDiscover)

internal fun Transaction2.getTransactionCardIconRes(): Int = PaymentUtilsKt.getTransactionCardIconRes(this)

internal fun Transaction2.formatDate(locale: Locale): String = PaymentUtilsKt.formatDate(this, locale)

internal fun Transaction2.formatTime(locale: Locale): String = PaymentUtilsKt.formatTime(this, locale)

/**
 * The date of a timestamp (ms) in the short style of locale.
 */
internal fun formatDate(timestamp: Long, locale: Locale): String = timestamp.formatDate(locale)

/**
 * Section title of a day in the transactions list: the full date of the transaction, weekday
 * included, e.g. "Monday, December 14, 2026".
 */
internal fun formatDayTitle(transaction: Transaction2, locale: Locale): String =
    DateFormat.getDateInstance(DateFormat.FULL, locale).format(transaction.timestamp)

internal fun app.payment2.Terminal.getAcquirerTheme(): AcquirerTheme = PaymentUtilsKt.getAcquirerTheme(this)

internal fun app.payment2.Printable.formatCityAndZip(): String = PaymentUtilsKt.formatCityAndZip(this)

internal fun app.payment2.Printable.formatNameAndStreet(): String = PaymentUtilsKt.formatNameAndStreet(this)
