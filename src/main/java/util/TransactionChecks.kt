@file:JvmName("TransactionChecks")

package util

import activity.ActivityProvider
import app.font.FontUtils
import app.payment3.Amount
import app.payment3.OperatorImpl

/** Whether the current activity's window carries all [flags]; false without a provider, activity or window. */
fun ActivityProvider?.hasWindowFlags(flags: Int): Boolean = this != null && FontUtils.hasWindowFlags(this, flags)

/** The short identity of the object for logs (FontUtils.idOf). */
val Any.logId: String
    get() = FontUtils.idOf(this)

/**
 * The card of a transaction: the operator's scheme profile for the scheme id [kind] under the card
 * name [label] (the profile's own name when the label is missing); null without a known scheme id.
 */
fun resolveCardInfo(operator: OperatorImpl, kind: String?, label: String?): Amount? {
    val profile = operator.resolveProfile(kind?.trim()?.toIntOrNull()) ?: return null
    return if (label.isNullOrBlank()) profile else Amount(profile.id, label)
}
