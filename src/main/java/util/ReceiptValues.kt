@file:JvmName("ReceiptValues")

package util

import app.callback.StoreCard
import app.core.LocalizedResources
import app.format.VariableMap
import app.payment2.Transaction2.TransactionState2
import app.payment2.Transaction2.TransactionType
import app.payment3.CardScheme
import app.payment3.OperatorImpl
import java.util.Locale

/**
 * Puts the receipt field [key]: its label is the string [labelRes], its value is formatted for the key. An Int value
 * is a string resource (the texts of TYPE, CVM_USED, CONTACTLESS_USED and AUTH_RESULT). Labels and texts are read
 * only when the map formats with LocalizedResources.
 */
fun setLocalizedValue(map: VariableMap, key: String, labelRes: Int, value: Any?) {
    val resources = (map.context as? LocalizedResources)?.resources2
    val shown = if (value is Int && resources != null) resources.getString(value) else value
    map.put(key, resources?.getString(labelRes), map.formatValue(shown, key))
}

/** The constant of [E] named by [name] (trimmed, any case), null when missing or unknown. */
private inline fun <reified E : Enum<E>> enumNamed(name: String?): E? =
    name?.trim()?.uppercase(Locale.US)?.let { upper -> enumValues<E>().firstOrNull { it.name == upper } }

/** The SDK state of a backend state name, null when missing or unknown. */
fun parseStatus(state: String?): TransactionState2? = enumNamed<TransactionState2>(state)

/** The transaction type of a backend type code, null when missing or unknown. */
fun parseTransactionType(code: String?): TransactionType? = enumNamed<TransactionType>(code)

/** The store-card choice of a pending request ("STORE_CARD_YES" ...), null when missing or unknown. */
fun parseStoreCardKind(kind: String?): StoreCard? = enumNamed<StoreCard>(kind)

/**
 * The card scheme of an AID: the operator's scheme whose AID is the longest prefix of [aid] (schemes are keyed by
 * their upper-cased AID), else a scheme for the AID alone, labelled with [hint]. Null without an AID.
 */
fun resolveCardScheme(operator: OperatorImpl?, aid: String?, hint: String?): CardScheme? {
    if (aid.isNullOrBlank()) return null
    val known = operator?.entries?.values.orEmpty().filterIsInstance<CardScheme>()
        .filter { aid.startsWith(it.upperName, ignoreCase = true) }
        .maxByOrNull { it.upperName.length }
    return known ?: CardScheme(aid, hint, null, hint, null)
}
