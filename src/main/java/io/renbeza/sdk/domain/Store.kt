package io.renbeza.sdk.domain

/** A store of the merchant, as the store list of the config screen shows it. */
typealias Store = app.payment2.Record
