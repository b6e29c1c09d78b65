package app.ui.clicks2

import android.view.MenuItem
import app.callback.Event
import app.common.ProcessController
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
