/*
 * Shows one transaction's details and lets the user refresh it, cancel it, and preview, share or
 * email its receipt. onCreateView inflates the layout and builds the binding by hand, failing with
 * the id of the first required view that is absent. onViewCreated wires swipe-to-refresh, the
 * cancel button and the cancel result launcher, then renders each view model state through the
 * binding's view extension. onResume adjusts loading and cancellable from the state already held.
 * The menu provider stores the menu so rendering can show the receipt items only when a receipt
 * exists.
 */
package io.renbeza.ui.main.details

import app.ui.main.BaseBindingFragment as BindingFragment
import app.ui.main.TransactionDetailsViewState as TransactionDetailsState
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.payment.ui.DialogSize
import app.ui.clicks2.ClickHandler
import app.payment.ui.addCloseButton
import app.payment.ui.addMenuProvider as addMenu
import app.payment.ui.collectWhenResumed
import app.payment.ui.observeResult as handleResult
import app.payment.ui.showDialog
import app.payment.ui.createEmailDialog as showEmailDialog
import app.payment.ui.showMessage
import app.payment.ui.getThemeAttrValue as themeColor
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import androidx.core.view.MenuProvider
import io.renbeza.ui.common.widget.LabelValueView
import io.renbeza.ui.common.widget.TransactionStatusView
import io.renbeza.ui.main.R
import java.util.UUID
import kotlinx.coroutines.launch
import navigation.AppNavigator as Navigator
import zf.FragmentTransactionDetailsBinding

class TransactionDetailsFragment : BindingFragment<FragmentTransactionDetailsBinding>() {

  /**
   * Resolved lazily through viewModel below, so the view model is only created when it is first
   * read.
   */
  private val viewModelLazy = viewModels<TransactionDetailsViewModel>()
  lateinit var navigator: Navigator
  private val menuProvider = object : MenuProvider {

    override fun onMenuItemSelected(item: MenuItem): Boolean {
      when (item.itemId) {

        R.id.preview_receipt -> {
          // Preview needs both a receipt and non-null formatted text; otherwise the item does
          // nothing but still reports itself handled.
          val receiptState = viewModel.state.value.transaction.valueOrNull()?.receipt
          if (receiptState != null) {
            receiptState.format(null)?.let { receipt ->
              val builder = AlertDialog.Builder(requireContext(), R.style.ThemeOverlay_Renbeza_Dialog_Monospace)

              builder.setTitle(R.string.common_receipt_label)
              builder.setMessage(receipt)
              // Share sends the same formatted text as plain text through a system chooser.
              builder.setPositiveButton(R.string.common_share_label) { _, _ ->
                val share = Intent(Intent.ACTION_SEND)
                  .setType("text/plain")
                  .putExtra(Intent.EXTRA_TEXT, receipt)
                startActivity(Intent.createChooser(share, null))
              }
              builder.addCloseButton()
              // Kept so that onDestroyView can dismiss it and no dialog outlives the view.
              dialog = builder.showDialog(DialogSize.WIDE)
            }
          }
        }

        R.id.email_receipt -> {
          // The address entered in the dialog goes to EmailReceiptCallback, which sends it through
          // the view model.
          dialog = requireContext().showEmailDialog(EmailReceiptCallback(this@TransactionDetailsFragment))
        }

        else -> return false
      }

      // Reached only for the two receipt items; any other id returns false so that other providers
      // can handle it.
      return true
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
      inflater.inflate(R.menu.transaction_details, menu)
      // Stored so that later renders can toggle the receipt items on this menu.
      this@TransactionDetailsFragment.menu = menu
    }

  }
  /**
   * Null until onViewCreated registers it with the navigator.
   */
  internal var cancelTransactionLauncher: ActivityResultLauncher<UUID>? = null

  /** The cancel launcher, under the name the cancel confirmation's click reads it. */
  val cancellationLauncher: ActivityResultLauncher<UUID>?
    get() = cancelTransactionLauncher

  @JvmField internal var menu: Menu? = null
  internal var dialog: AlertDialog? = null

  val viewModel get() = viewModelLazy.value

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(
      R.layout.fragment_transaction_details,
      container,
      /* attachToRoot */false
    )

    // Every required child view must be present, otherwise the missing id is reported
    var id = R.id.address
    // A do-while(false) with a labelled break acts as a jump, so the first missing view breaks out
    // while id still names it.
    bind@ do {
      val address = ViewBindings.findChildViewById(view, id) as TextView? ?: break@bind
      id = R.id.amount_title
      val amountTitle = ViewBindings.findChildViewById(view, id) as TextView? ?: break@bind
      id = R.id.batch_number
      val batchNumber = ViewBindings.findChildViewById(view, id) as LabelValueView? ?: break@bind
      id = R.id.cancel_transaction
      val cancelTransaction = ViewBindings.findChildViewById(view, id) as MaterialButton? ?: break@bind
      id = R.id.card_layout
      // The card layout, and the view with id view further down, are only checked for presence;
      // the binding does not take them.
      ViewBindings.findChildViewById(view, id) as LinearLayout? ?: break@bind
      id = R.id.card_type
      val cardType = ViewBindings.findChildViewById(view, id) as ImageView? ?: break@bind
      id = R.id.date
      val date = ViewBindings.findChildViewById(view, id) as LabelValueView? ?: break@bind
      id = R.id.merchant
      val merchant = ViewBindings.findChildViewById(view, id) as TextView? ?: break@bind
      id = R.id.pan
      val pan = ViewBindings.findChildViewById(view, id) as TextView? ?: break@bind
      id = R.id.reference_number
      val referenceNumber = ViewBindings.findChildViewById(view, id) as LabelValueView? ?: break@bind
      id = R.id.request_id
      val requestId = ViewBindings.findChildViewById(view, id) as LabelValueView? ?: break@bind
      id = R.id.stan_ref
      val stanRef = ViewBindings.findChildViewById(view, id) as LabelValueView? ?: break@bind
      // The cast throws ClassCastException, not the missing-view error, if the layout root is some
      // other type.
      val swipeRefreshLayout = view as SwipeRefreshLayout
      id = R.id.time
      val time = ViewBindings.findChildViewById(view, id) as LabelValueView? ?: break@bind
      id = R.id.transaction_details_id
      val transactionDetailsId = ViewBindings.findChildViewById(view, id) as LabelValueView? ?: break@bind
      id = R.id.transaction_status
      val transactionStatus = ViewBindings.findChildViewById(view, id) as TransactionStatusView? ?: break@bind
      id = R.id.transaction_type
      val transactionType = ViewBindings.findChildViewById(view, id) as LabelValueView? ?: break@bind
      id = R.id.view
      ViewBindings.findChildViewById<View>(view, id) ?: break@bind
      id = R.id.zip_and_city
      val zipAndCity = ViewBindings.findChildViewById(view, id) as TextView? ?: break@bind

      // The root is passed twice, once as the binding root and once as its swipeRefreshLayout
      // field.
      return attachBinding(
        FragmentTransactionDetailsBinding(
          swipeRefreshLayout, address, amountTitle, batchNumber, cancelTransaction, cardType, date, merchant,
          pan, referenceNumber, requestId, stanRef, swipeRefreshLayout, time, transactionDetailsId,
          transactionStatus, transactionType, zipAndCity
        )
      )
    } while (false)

    // Reached only after a break. For example, with date absent, id stays R.id.date and that
    // resource name is reported.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    dialog?.dismiss()
  }

  override fun onResume() {
    super.onResume()

    val viewModel = viewModel

    // Loading is raised on every resume and cleared here only when a transaction is already
    // loaded; after a finished lookup that found none, a reload is requested.
    viewModel.mutableState.value = viewModel.mutableState.value.copy(
      loading = true
    )
    // A loaded transaction clears loading and has cancellable recomputed by the view model on
    // every resume.
    when (val transaction = viewModel.state.value.transaction.valueOrNull()) {
      // With no resource at all, nothing is requested here, so loading stays raised until a later
      // state clears it.
      null -> if (viewModel.state.value.transaction != null) viewModel.refresh()
      else -> viewModel.mutableState.value = viewModel.mutableState.value.copy(
        loading = false,
        cancellable = viewModel.isCancellable(transaction)
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    addMenu(menuProvider)

    val context = requireContext()
    // The theme's primary color tints the refresh spinner.
    val primaryColor: Int = context.themeColor(R.attr.colorPrimary)
    binding.swipeRefreshLayout.run {
      setOnRefreshListener {
        viewModel.refresh()
      }
      setColorSchemeColors(primaryColor)
    }

    binding.cancelTransaction.setOnClickListener {
      // A new ClickHandler is built for each click; the launcher it needs is assigned just below,
      // before any click can arrive.
      ClickHandler(this, 9).onClick(it)
    }
    // navigator is lateinit and must be assigned before this runs, otherwise reading it throws.
    cancelTransactionLauncher = navigator.registerCancelTransaction(this) { result ->
      onResult(result)
    }

    // Every emitted state is rendered through the view extension on the binding.
    collectWhenResumed(viewModel.state) { binding.view(it) }
  }

  /**
   * A true result hides the cancel button at once, while false restores the state's cancellable
   * flag. Either way a reload follows to pick up the new status.
   */
  private fun onResult(booleanValue: Boolean) {
    binding.cancelTransaction.isVisible = when {
      booleanValue -> false
      else -> {
        val result = viewModel.state.value
        result.cancellable
      }
    }
    viewModel.refresh()
  }

  internal fun FragmentTransactionDetailsBinding.view(state: TransactionDetailsState) {
    // The spinner mirrors loading, so the loading writes in onResume show or hide it.
    swipeRefreshLayout.isRefreshing = state.loading
    cancelTransaction.isVisible = state.cancellable

    // The action result's callback requests a reload; the store outcome and the transaction are
    // then handled independently.
    this@TransactionDetailsFragment.handleResult(state.actionResult) { viewModel.refresh() }
    // The store's and the transaction's values fill the views (the binders read them as TransactionDetailsBinding).
    app.payment.ui.observeResult(this@TransactionDetailsFragment, state.storeOutcome, app.ui.main.TransactionHeaderBinder(this@TransactionDetailsFragment))
    this@TransactionDetailsFragment.handleResult(state.transaction) { transaction ->
      app.ui.main.TransactionDetailsBinder(this@TransactionDetailsFragment).invoke(transaction)
      val hasReceipt = transaction.receipt != null
      // Before onCreateMenu runs, menu is null and the toggling is skipped, so the items keep
      // their menu resource visibility until a later render.
      menu?.findItem(R.id.preview_receipt)?.isVisible = hasReceipt
      menu?.findItem(R.id.email_receipt)?.isVisible = hasReceipt
    }
    this@TransactionDetailsFragment.showMessage(state.message)
  }

  /**
   * Runs the send in viewModelScope, so it continues after the dialog or this view goes away and
   * is cancelled only when the view model is cleared.
   */
  class EmailReceiptCallback(private val fragment: TransactionDetailsFragment) : (String) -> Unit {
    override fun invoke(email: String) {
      val viewModel = fragment.viewModel
      viewModel.viewModelScope.launch {
        viewModel.emailReceipt(email)
      }
    }

  }

}
