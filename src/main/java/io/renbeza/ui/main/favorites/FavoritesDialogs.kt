package io.renbeza.ui.main.favorites

import android.view.Window
import androidx.appcompat.app.AlertDialog
import app.payment.ui.setCancelButton as addCancelButton

/** Ignores a successful result: the favorites screen only reports the failures of the store list. */
internal val UnitLambda: (Any?) -> Unit = { app.payment.ui.UnitLambda.INSTANCE.invoke(it) }

/** Leaves the dialog's window as the builder made it. */
internal val WindowLambda: (Window) -> Unit = { app.payment.ui.WindowLambda.INSTANCE.invoke(it) }

/** Adds the common cancel button and hands the builder back for the next call of the chain. */
internal fun AlertDialog.Builder.setCancelButton(): AlertDialog.Builder {
    addCancelButton()
    return this
}
