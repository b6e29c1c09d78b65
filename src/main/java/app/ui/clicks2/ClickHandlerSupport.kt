package app.ui.clicks2

import android.view.MenuItem
import app.callback.Event
import app.common.ProcessController
import app.payment.ui.createTitledDialogBuilder
import app.transaction.TransactionFragment
import io.renbeza.ui.intro.instruction.InstructionFragment
import io.renbeza.ui.intro.instruction.InstructionViewModel
import io.renbeza.ui.transaction.TransactionViewModel

// The names ClickHandler uses for the members of the screens it handles.

/** The instruction screen's view model (held in its lazy viewModel field). */
val InstructionFragment.choices: InstructionViewModel
    get() = viewModel.value as InstructionViewModel

/** Marks the instructions as seen: the onboarding preferences' INSTRUCTION flag, which ProcessController.stop sets. */
fun ProcessController.clear() = stop()

/** The card-select menu item of the payment screen (null until its menu is created). */
val TransactionFragment.menuItem: MenuItem?
    get() = cardMenuItem

fun TransactionFragment.viewModel(): TransactionViewModel = getViewModel()

/** Hands the event to the payment flow (TransactionViewModel.execute). */
fun TransactionViewModel.scanDevice(event: Event): Boolean? = execute(event)

/** The titled dialog builder of the app's dialog theme, for a given context. */
fun createTitledDialogBuilder(context: android.content.Context, @androidx.annotation.StringRes titleRes: Int): androidx.appcompat.app.AlertDialog.Builder =
    context.createTitledDialogBuilder(titleRes)

/** The builder's parameters as the dialog code reads them: a = its context, f = the message. */
val androidx.appcompat.app.AlertDialog.Builder.a: DialogParams
    get() = DialogParams(this)

class DialogParams(private val builder: androidx.appcompat.app.AlertDialog.Builder) {
    val a: android.content.Context get() = builder.context

    /** Setting it sets the dialog's message. */
    var f: CharSequence? = null
        set(value) {
            field = value
            builder.setMessage(value)
        }
}

/** The positive button with a text resource. */
fun androidx.appcompat.app.AlertDialog.Builder.b(
    @androidx.annotation.StringRes textId: Int,
    listener: android.content.DialogInterface.OnClickListener
): androidx.appcompat.app.AlertDialog.Builder = setPositiveButton(textId, listener)

/** Goes up one destination in the main screen's navigation (a detail screen's back action). */
fun io.renbeza.ui.main.MainActivity.navigateBack(): Boolean =
    app.ui.nav.findNavController(this, io.renbeza.ui.main.R.id.nav_host_fragment).navigateUp()

/** The main screen's view binding. */
fun io.renbeza.ui.main.MainActivity.binding(): io.renbeza.ui.main.databinding.ActivityMainBinding = viewBinding
