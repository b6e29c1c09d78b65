@file:JvmName("ReceiptValues")

package util

import app.common2.ServerTime
import app.font.FontUtils
import app.payment2.Tier
import app.payment2.Transaction2.TransactionState2
import app.payment2.Transaction2.TransactionType

/** Equal ignoring case, and neither side null or blank (FontUtils.equalsIgnoreCaseNonBlank). */
fun equalsIgnoreCaseNonBlank(a: String?, b: String?): Boolean = FontUtils.equalsIgnoreCaseNonBlank(a, b)

/** A server timestamp moved onto the device clock by the server time offset (FontUtils.subtractOffset). */
fun subtractOffset(serverTime: ServerTime?, time: Long?): Long? = FontUtils.subtractOffset(serverTime, time)

/** The tier named by [text] (LOCAL or REMOTE), else [fallback]. */
fun parseTier(text: String?, fallback: Tier): Tier = FontUtils.parseTierOrNull(text, fallback) ?: fallback

/** The transaction state named by [text] (trimmed, any case), null for a missing or unknown name. */
fun parseStatus(text: String?): TransactionState2? = enumOrNull<TransactionState2>(text)

/** The transaction type named by [text] (PURCHASE or REFUND), null for a missing or unknown name. */
fun parseTransactionType(text: String?): TransactionType? = enumOrNull<TransactionType>(text)

private inline fun <reified E : Enum<E>> enumOrNull(text: String?): E? {
    val name = text?.trim()?.uppercase(java.util.Locale.US)
    if (name.isNullOrEmpty()) return null
    return enumValues<E>().firstOrNull { it.name == name }
}

/**
 * Stores a receipt value under [key]: the label text of the string resource [label] (when the
 * map's formatter has resources) and [value] formatted for the key (dates, times, amounts and
 * currencies by their key; VariableMap.formatValue).
 */
fun setLocalizedValue(map: app.format.VariableMap, key: String, label: Int, value: Any?) {
    map.put(key, labelText(map, label), map.formatValue(value, key))
}

/** As [setLocalizedValue], with the value given as a string resource whose text is stored (null stores no value). */
fun setLocalizedValue(map: app.format.VariableMap, key: String, label: Int, value: Int?) {
    val text = if (value == null) null else (map.context as? app.core.LocalizedResources)?.getResources2()?.getString(value)
    map.put(key, labelText(map, label), text)
}

private fun labelText(map: app.format.VariableMap, label: Int): String? =
    (map.context as? app.core.LocalizedResources)?.getResources2()?.getString(label)
