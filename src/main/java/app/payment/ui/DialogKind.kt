package app.payment.ui

import androidx.appcompat.app.AlertDialog

/** How a built dialog is shown: DEFAULT keeps the window as the dialog theme lays it out. */
internal enum class DialogKind {
    DEFAULT,
}

/** Shows the dialog (themed background, see showDialogWith) with the window of the given kind. */
internal fun AlertDialog.Builder.showDialogWith(kind: DialogKind): AlertDialog = when (kind) {
    DialogKind.DEFAULT -> showDialogWith { }
}
