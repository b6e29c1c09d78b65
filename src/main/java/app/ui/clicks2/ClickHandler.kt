/*
 * Handles view clicks for many screens in one class, with an integer id choosing the action. The
 * scan object is cast to whatever type that id expects, so a wrong id and object pairing throws
 * ClassCastException when the view is clicked. Most branches pass an event or a choice to the
 * screen's choices object or view model. Others clear a field, show a dialog, or navigate.
 */
package app.ui.clicks2

import android.view.View
import app.callback.Aborted
import app.callback.CardSelect
import app.callback.FlowAction
import app.callback.PaymentEvent
import app.core.ErrorSource
import payment.flow.Problem as LoginInput
import app.payment.ui.DialogKind
import app.payment.ui.createTitledDialogBuilder
import app.payment.ui.hideKeyboard
import app.payment.ui.setCancelButton
import app.payment.ui.showDialogWith
import app.transaction.TransactionFragment
import app.ui.login.databinding.SubmitCredentialsBinding
import app.ui.main.ConfirmClickListener
import io.renbeza.ui.main.databinding.ActivityMainBinding
import app.ui.nav.findNavController
import app.ui.widget.ClickResponder
import io.renbeza.ui.common.widget.ReceiptView
import io.renbeza.ui.intro.IntroActivity
import io.renbeza.ui.intro.instruction.InstructionFragment
import io.renbeza.ui.login.credentials.CredentialsFragment
import io.renbeza.ui.main.MainActivity
import io.renbeza.ui.main.details.TransactionDetailsFragment
import io.renbeza.ui.transaction.confirmation.ConfirmationFragment
import io.renbeza.ui.transaction.storecard.StoreCardFragment

class ClickHandler<T>(
    private val scan: T,
    private val id: Int,
) : View.OnClickListener where T : Any {

    override fun onClick(view: View) {
        val id = id
        val scan = scan

        // Ids 0 through 11 have their own branches, and any other id is handled as a
        // TransactionFragment.
        when (id) {
            0 -> {
                val field = (scan as ClearableSearchField)
                val editText = field.editText
                // If there is no edit text, nothing is cleared and onQueryCleared is not called.
                if (editText != null) {
                    editText.text?.clear()
                    field.onQueryCleared()
                }
            }
            1 -> (scan as SearchHandler).onClear()
            2 -> (scan as () -> Unit).invoke()
            3 -> (scan as Function1<View, Unit>).invoke(view)
            4 -> (scan as ClickResponder).onClick(view)
            5 -> (scan as ReceiptView).onOkClick()
            6 -> {
                val x = (scan as InstructionFragment)
                // Stored choices are cleared before the activity moves to the next screen.
                x.choices.storage.clear()

                (x.requireActivity() as IntroActivity).routeToNextScreen()
            }
            7 -> {
                val z = (scan as CredentialsFragment)

                z.hideKeyboard()

                // Both fields are copied into new char arrays instead of Strings. The !! operators
                // throw if the binding or either field's text is null.
                val passwordText = (z.binding!! as SubmitCredentialsBinding).password.text!!
                val password = CharArray(passwordText.length)
                passwordText.getChars(0, passwordText.length, password, 0)

                val usernameText = (z.binding!! as SubmitCredentialsBinding).username.text!!
                val username = CharArray(usernameText.length)
                usernameText.getChars(0, usernameText.length, username, 0)

                // The username comes first and the password second. The last two arguments are
                // null.
                val credentials = LoginInput.CharsProblem(username, password, null, null)

                z.choices.actions.post(credentials)
            }
            8 -> showMainMenu(scan)
            9 -> {
                val z = (scan as TransactionDetailsFragment)

                val context = z.requireContext()
                val builder = createTitledDialogBuilder(context, io.renbeza.ui.main.R.string.main_transaction_details_cancel_title)

                // The message text is set on the builder's params object. A cancel button is
                // added, and proceed is wired to ConfirmClickListener with code 0.
                val params = builder.a
                params.f = params.a.getText(io.renbeza.ui.main.R.string.main_transaction_details_cancel_message)
                builder.setCancelButton()

                builder.b(io.renbeza.ui.main.R.string.common_proceed_label, ConfirmClickListener(z, 0))

                // The fragment keeps the shown dialog in its dialog field.
                z.dialog = builder.showDialogWith(DialogKind.DEFAULT)
            }
            10 -> {
                val z = (scan as ConfirmationFragment)
                // The primary flow is checked first, so it wins if both flags are set. If neither
                // is set, an Aborted event from the APP source is sent instead.
                val event: app.callback.Event = if (z.isPrimaryFlow) {
                    FlowAction.ConfirmPrimary(null, false)
                } else if (z.isSecondaryFlow) {
                    FlowAction.ConfirmSecondary(null, false)
                } else {
                    Aborted(ErrorSource.APP, "Unsupported flow input")
                }
                z.choices.scanDevice(event)
            }
            11 -> {
                val x = (scan as StoreCardFragment)
                x.choices.scanDevice(FlowAction.SendingCompleted())
            }
            else -> {
                val z = (scan as TransactionFragment)
                // The menu item is hidden only if the fragment has one. The CardSelect event is
                // sent either way.
                z.menuItem?.setVisible(false)
                z.viewModel().scanDevice(CardSelect.INSTANCE)
            }
        }
    }

    private fun showMainMenu(source: Any) {
        val activity = (source as MainActivity)
        // The id is null when the nav controller has no current destination. That counts as no
        // detail destination, so the drawer is closed.
        val destinationId = findNavController(activity, io.renbeza.ui.main.R.id.nav_host_fragment).currentDestination?.id

        // These destinations navigate back instead of closing the drawer
        val isDetailDestination = destinationId == io.renbeza.ui.main.R.id.app_event_fragment ||
            destinationId == io.renbeza.ui.main.R.id.daily_report_fragment ||
            destinationId == io.renbeza.ui.main.R.id.transaction_details_fragment ||
            destinationId == io.renbeza.ui.main.R.id.favorites_fragment ||
            destinationId == io.renbeza.ui.main.R.id.info_fragment

        // For example, on the info fragment this navigates back. On any unlisted destination it
        // closes the drawer instead.
        if (isDetailDestination) {
            activity.navigateBack()
        } else {
            (activity.binding() as ActivityMainBinding).drawerLayout.close()
        }
    }
}
