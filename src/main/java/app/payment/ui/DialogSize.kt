package app.payment.ui

import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import io.renbeza.ui.common.R

/**
 * Width a dialog window takes once shown; WIDE spans the screen (e.g. a monospace receipt preview).
 */
internal enum class DialogSize(val width: Int) {
    WIDE(ViewGroup.LayoutParams.MATCH_PARENT),
}

/**
 * A negative button that closes the dialog, like setCancelButton but labelled Close.
 */
internal fun AlertDialog.Builder.addCloseButton() {
    setNegativeButton(R.string.common_close_label, CancelClickListener())
}

/**
 * Shows the dialog like showDialogWith, then sizes its window: the layout width only holds once
 * the dialog is shown, since show() lays the window out from the theme.
 */
internal fun AlertDialog.Builder.showDialog(size: DialogSize): AlertDialog {
    val dialog = showDialogWith { }
    dialog.window?.setLayout(size.width, ViewGroup.LayoutParams.WRAP_CONTENT)
    return dialog
}
