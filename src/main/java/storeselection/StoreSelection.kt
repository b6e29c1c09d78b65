package storeselection

import app.payment2.Record
import config.flow.ConfigStore

/** The active store: the store record of the current config's session, null when none is linked. */
fun ConfigStore.getRetryOrNull(): Record? = successor?.record
