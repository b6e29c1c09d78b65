package io.renbeza.ui.config.stores

import app.payment2.Record

/** What the store list does when a store row is clicked. */
fun interface StoreClickHandler : (Record) -> Unit
