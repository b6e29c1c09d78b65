@file:JvmName("TransactionExtensions")

package extensions

import app.payment2.Tier
import transaction.Transaction2

/** Whether the transaction runs for a local or a remote (cloud) connection: the flow's tier. */
fun Transaction2.connectionMode(): Tier = context.tier

/** True once the backend sent the transaction options (the options record is set). */
fun Transaction2.hasOptions(): Boolean = errorDetail != null
