@file:JvmName("TransactionChecks")

package util

import activity.ActivityProvider
import app.font.FontUtils
import app.payment3.CardScheme
import app.payment3.OperatorImpl

/** Whether the current activity's window carries all [flags]; false without a provider, activity or window. */
fun ActivityProvider?.hasWindowFlags(flags: Int): Boolean = this != null && FontUtils.hasWindowFlags(this, flags)

/** The short identity of the object for logs (FontUtils.idOf). */
val Any.logId: String
    get() = FontUtils.idOf(this)

/**
 * The card scheme of a transaction: the operator's scheme whose name begins the card's AID [kind]
 * (resolveCardScheme, as the receipt record resolves it), else a scheme named after the AID with
 * [label] as its issuer; null without an AID.
 */
fun resolveCardInfo(operator: OperatorImpl, kind: String?, label: String?): CardScheme? =
    resolveCardScheme(operator, kind, label)
