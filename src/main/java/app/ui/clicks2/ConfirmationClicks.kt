package app.ui.clicks2

import io.renbeza.ui.transaction.confirmation.ConfirmationFragment

/** The confirmation screen shows a loyalty change (answered with a Confirmation). */
val ConfirmationFragment.isPrimaryFlow: Boolean
    get() = isLoyalty

/** The confirmation screen shows a surcharge (answered with a Cancellation). */
val ConfirmationFragment.isSecondaryFlow: Boolean
    get() = isSurcharge
