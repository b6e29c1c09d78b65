/*
 * Runs an amount-entry screen in which a numeric keypad builds a payment or refund amount that is
 * then handed to the navigator. onCreateView binds the layout by hand. onViewCreated connects the
 * keypad handlers and starts three collectors: one for accept clicks, one for the main view state
 * and one for the amount state. Each keypad handler reads the current amount, computes a new one
 * and writes it into the view model's mutable state, and the uiState collector then shows it.
 * Starting a refund sets a flag that makes the next onResume leave the screen.
 */
package io.renbeza.ui.main.amount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.payment3.Money as CurrencyAmount
import databinding.FragmentAmountBinding
import app.payment.ui.getThemeAttrValue
import app.payment.ui.launchInLifecycle
import io.renbeza.ui.common.widget.NumPadView
import io.renbeza.ui.main.MainViewModel
import io.renbeza.ui.main.R
import navigation.AppNavigator
import app.amount.AmountUiState
import screen.ViewBindingFragment

abstract class AmountFragment(
    private val mode: AmountMode,
) : ViewBindingFragment<FragmentAmountBinding>() {

    enum class AmountMode(@StringRes val title: Int) {
        PAYMENT(R.string.common_payment_amount_title),
        REFUND(R.string.common_refund_amount_title)
    }

    private val amountViewModel by viewModels<AmountViewModel>()

    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Being lateinit, this must be assigned before the accept button is clicked, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: AppNavigator

    // Set once a refund has been started, so the screen is left when it resumes.
    private var navigated: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_amount, container, false)
        // id always holds the view being looked up, so when any lookup returns null the exception
        // below names that view. amount_layout and guideline must be present, but they are not
        // passed into the binding.
        var id = R.id.amount
        val amount = ViewBindings.findChildViewById<TextView>(view, id)
        if (amount != null) {
            id = R.id.amount_layout
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                id = R.id.guideline
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = R.id.num_pad_view
                    val numPadView = ViewBindings.findChildViewById<NumPadView>(view, id)
                    if (numPadView != null) {
                        id = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, id)
                        if (title != null) {
                            id = R.id.warning
                            val warning = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (warning != null) {
                                return attachViewBinding(
                                    FragmentAmountBinding(view as FrameLayout, amount, numPadView, title, warning)
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // The amount is reloaded on every resume, and the navigated check runs after it.
        amountViewModel.loadAmount()
        if (navigated) findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {

            if (mode == AmountMode.REFUND) {
                title.setBackgroundColor(requireContext().getThemeAttrValue(R.attr.colorWarning100))
            }

            numPadView.setNumListener(::onNumClick)
            numPadView.setCleanListener(::onBackspaceClick)
            numPadView.setClearAllListener(::onClearAllClick)

            // This keeps the system keyboard from opening when the field gets focus, so digits
            // come only from NumPadView.
            amount.showSoftInputOnFocus = false
            title.setText(mode.title)

            // The amount is read when the click happens, not when the collector starts. A null
            // amount makes the click do nothing.
            launchInLifecycle(viewLifecycleOwner) {
                numPadView.onAcceptClickListener.collect {
                    val currentAmount = amountViewModel.uiState.value.amount
                    if (currentAmount != null) {
                        when (mode) {
                            AmountMode.PAYMENT -> navigator.startPayment(requireActivity(), currentAmount)
                            AmountMode.REFUND -> {
                                navigator.startRefund(requireActivity(), currentAmount)
                                // Only refunds set this flag. When the refund flow returns,
                                // onResume pops this screen.
                                navigated = true
                            }
                        }
                    }
                }
            }
        }

        val viewState = mainViewModel.viewState
        launchInLifecycle(viewLifecycleOwner) {
            // The comparison is with false, so a null isPaymentPermitted hides the warning in the
            // same way as true.
            viewState.collect {
                // The warning is only shown for payments that are not permitted.
                viewBinding.warning.visibility =
                    if (mode == AmountMode.PAYMENT && it.isPaymentPermitted == false) View.VISIBLE else View.GONE
            }
        }

        val uiState = amountViewModel.uiState
        launchInLifecycle(viewLifecycleOwner) {
            uiState.collect { state ->
                val amount = state.amount
                // A null amount leaves the shown text and the accept button as they were. The
                // button is enabled only for a positive amount, so zero cannot be accepted.
                if (amount != null) {
                    viewBinding.amount.setText(amount.format())
                    viewBinding.numPadView.acceptEnabled = amount.minorUnits > 0L
                }
            }
        }
    }

    /**
     * The digit is appended in decimal to the current minor units. For example, 1234 with num 5
     * becomes "12345", which is parsed in the view model's currency. The guard caps the result at
     * 9999999 × 10 + 9 = 99999999. If the currency is null, parsing fails or the parsed value is
     * over 99999999, the state is set to a null amount. A null current amount means nothing is
     * written.
     */
    private fun onNumClick(num: Int) {
        val model = amountViewModel
        val amount = model.uiState.value.amount
        if (amount != null) {
            val minorUnits = amount.minorUnits
            // Appending a digit is only allowed while the result stays within the maximum amount.
            if (minorUnits <= 9999999L) {
                val digits = (minorUnits * 10 + num).toString()
                val currency = model.currency
                var newAmount: CurrencyAmount? = null
                if (currency != null) {
                    val parsed = CurrencyAmount.parse(currency, digits)
                    if (parsed != null && parsed.value <= 99999999L) {
                        newAmount = parsed
                    }
                }
                model.mutableUiState.value = AmountUiState(newAmount)
            }
        }
    }

    private fun onBackspaceClick() {
        val model = amountViewModel
        val amount = model.uiState.value.amount
        if (amount != null) {
            val minorUnits = amount.minorUnits
            var newAmount: CurrencyAmount? = null
            // Above 9 means there are at least two digits, so the last one is dropped: 1234
            // becomes "123". Any value of 9 or less resets to "0". The parse and limit checks are
            // the same as in onNumClick.
            if (minorUnits > 9L) {
                // Remove the last entered digit.
                val digits = minorUnits.toString().dropLast(1)
                val currency = model.currency
                if (currency != null) {
                    val parsed = CurrencyAmount.parse(currency, digits)
                    if (parsed != null && parsed.value <= 99999999L) {
                        newAmount = parsed
                    }
                }
            } else {
                val currency = model.currency
                if (currency != null) {
                    val parsed = CurrencyAmount.parse(currency, "0")
                    if (parsed != null && parsed.value <= 99999999L) {
                        newAmount = parsed
                    }
                }
            }
            // A failed parse or a missing currency here also stores a null amount.
            model.mutableUiState.value = AmountUiState(newAmount)
        }
    }

    /**
     * This is the only handler that does not read the current amount. It can therefore replace a
     * null amount with zero, while onNumClick and onBackspaceClick do nothing when the amount is
     * null.
     */
    private fun onClearAllClick() {
        val model = amountViewModel
        val state = model.mutableUiState
        val currency = model.currency
        var newAmount: CurrencyAmount? = null
        if (currency != null) {
            val parsed = CurrencyAmount.parse(currency, "0")
            if (parsed != null && parsed.value <= 99999999L) {
                newAmount = parsed
            }
        }
        state.value = AmountUiState(newAmount)
    }

}
