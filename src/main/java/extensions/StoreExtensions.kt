package extensions

import app.payment2.Record
import transaction2.Client2

/** The active store: the store record of the current config's session, null when none is linked. */
fun Client2.toStore(): Record? = successor?.record
