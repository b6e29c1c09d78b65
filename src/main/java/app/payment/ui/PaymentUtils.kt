@file:JvmName("PaymentUtilsExt")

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

internal fun android.app.Activity.getScreenOrientation(): app.payment2.ScreenRotation = PaymentUtilsKt.getScreenOrientation(this)

internal fun app.flow.FlowStateFlags.isBusy(): Boolean = PaymentUtilsKt.isBusy(this)

/*
 * Card-scheme tests in the two forms the screens use: a property on the scheme a transaction
 * names (the result branding) and a call on the schemes a terminal accepts (the tap screen logos).
 */
@get:JvmName("isVisaScheme")
internal val app.payment2.Descriptor.isVisa: Boolean get() = PaymentUtilsKt.isVisa(this)
@get:JvmName("isMastercardScheme")
internal val app.payment2.Descriptor.isMastercard: Boolean get() = PaymentUtilsKt.isMastercard(this)
@get:JvmName("isDankortScheme")
internal val app.payment2.Descriptor.isDankort: Boolean get() = PaymentUtilsKt.isDankort(this)
@get:JvmName("isBankAxeptScheme")
internal val app.payment2.Descriptor.isBankAxept: Boolean get() = PaymentUtilsKt.isBankAxept(this)
@get:JvmName("isPostcardScheme")
internal val app.payment2.Descriptor.isPostcard: Boolean get() = PaymentUtilsKt.isPostcard(this)
@get:JvmName("isAmexScheme")
internal val app.payment2.Descriptor.isAmex: Boolean get() = PaymentUtilsKt.isAmex(this)
@get:JvmName("isDiscoverScheme")
internal val app.payment2.Descriptor.isDiscover: Boolean get() = PaymentUtilsKt.isDiscover(this)
@get:JvmName("isDinersScheme")
internal val app.payment2.Descriptor.isDiners: Boolean get() = PaymentUtilsKt.isDiners(this)

internal fun app.payment2.Descriptor.isVisa(): Boolean = PaymentUtilsKt.isVisa(this)
internal fun app.payment2.Descriptor.isMastercard(): Boolean = PaymentUtilsKt.isMastercard(this)
internal fun app.payment2.Descriptor.isDankort(): Boolean = PaymentUtilsKt.isDankort(this)
internal fun app.payment2.Descriptor.isBankAxept(): Boolean = PaymentUtilsKt.isBankAxept(this)
internal fun app.payment2.Descriptor.isPostcard(): Boolean = PaymentUtilsKt.isPostcard(this)
internal fun app.payment2.Descriptor.isAmex(): Boolean = PaymentUtilsKt.isAmex(this)
internal fun app.payment2.Descriptor.isDiscover(): Boolean = PaymentUtilsKt.isDiscover(this)
internal fun app.payment2.Descriptor.isDiners(): Boolean = PaymentUtilsKt.isDiners(this)
internal fun app.payment2.Descriptor.isGirocard(): Boolean = PaymentUtilsKt.isGirocard(description)
/**
 * setCheckedSilently in the form the settings screen calls it: the switch first, and its listener
 * as the Java function reference the screen builds (a (CompoundButton, Boolean) -> Unit). The
 * listener is detached while the state is set, so only user changes reach it.
 */
@Suppress("UNCHECKED_CAST")
internal fun setCheckedSilently(switch: androidx.appcompat.widget.SwitchCompat, isChecked: Boolean, listener: Function2<*, *, *>) {
    val onChange = listener as (android.widget.CompoundButton, Boolean) -> Unit
    switch.setOnCheckedChangeListener(null)
    switch.isChecked = isChecked
    switch.setOnCheckedChangeListener { button, checked -> onChange(button, checked) }
}

internal fun id.PrivilegeManager.hasPrivilege(privilege: id.LocalPrivilege): Boolean = PaymentUtilsKt.hasPrivilege(this, privilege)

/** addMenuProvider with the fragment as first argument, as the favorites screen calls it. */
internal fun addMenuProvider(fragment: androidx.fragment.app.Fragment, menuProvider: androidx.core.view.MenuProvider) =
    fragment.addMenuProvider(menuProvider)

/** observeResult with the fragment as first argument; onSuccess is the Java function the screen builds. */
@Suppress("UNCHECKED_CAST")
internal fun <T> observeResult(fragment: androidx.fragment.app.Fragment, result: result.AsyncResult<T>?, onSuccess: Function1<*, *>) =
    fragment.observeResult(result, onSuccess as (T) -> Unit)
