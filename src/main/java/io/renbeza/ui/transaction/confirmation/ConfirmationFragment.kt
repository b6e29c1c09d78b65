/*
 * Shows the cardholder a changed amount, either a loyalty change or a surcharge, and sends the
 * accept or reject answer back to the payment flow. It collects the activity-scoped
 * TransactionViewModel state. An input that accepts Confirmation counts as loyalty, and one that
 * accepts Cancellation counts as surcharge. Either case reads the Amounts step info into a UiModel
 * that drives the amount views, the label, an optional theme colour and the optional title and
 * message. The isLoyalty and isSurcharge flags are written by the collector and read later by the
 * click listeners and the UserReject getter, so each answer follows the latest state.
 */
package io.renbeza.ui.transaction.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import confirm.HiltConfirmationFragmentBase
import databinding.FragmentConfirmationBinding
import app.payment.ui.getThemeAttrValue
import app.payment.ui.launchInLifecycle
import app.callback.Aborted
import app.callback.PaymentEvent
import io.renbeza.ui.transaction.R
import io.renbeza.ui.transaction.TransactionViewModel
import app.payment2.Deployment
import app.payment2.Money
import id.StatusCodes

class ConfirmationFragment : HiltConfirmationFragmentBase<FragmentConfirmationBinding>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentConfirmationBinding.bind(
        inflater.inflate(R.layout.fragment_confirmation, container, false)
    ).createView()

    /**
     * Recomputed on each emission that has a flow input; if both flags are true, loyalty is used
     * everywhere they are checked.
     */
    var isLoyalty = false
    var isSurcharge = false

    private val viewModel: TransactionViewModel by activityViewModels()

    /** The shared payment view model, for the screen's click handler. */
    internal val choices: TransactionViewModel get() = viewModel

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        val state = viewModel.state

        launchInLifecycle(viewLifecycleOwner) {
            state.collect {
                // Emissions without a flow input are skipped, leaving the flags, views and
                // listeners as the previous emission set them.
                val action = it.transactionFlowInput ?: return@collect

                isLoyalty = action.isAvailableFor(PaymentEvent.Confirmation::class)
                isSurcharge = action.isAvailableFor(PaymentEvent.Cancellation::class)

                if (isLoyalty || isSurcharge) {
                    // Destructured by position from Amounts; the loyalty branch requires
                    // loyaltyChange and the surcharge branch requires cancellation, and either !!
                    // throws if its value is null.
                    val (amount, originalAmount, loyaltyChange, cancellation) = action.requireStepInfo<PaymentEvent.Amounts>()

                    val updateVars = when {
                        isLoyalty -> UiModel(
                            amount,
                            StatusCodes.STATUS_APPROVED,
                            originalAmount,
                            loyaltyChange!!,
                            R.string.transaction_loyalty_label,
                            R.attr.colorPrimary100
                        )

                        isSurcharge -> UiModel(
                            amount,
                            StatusCodes.STATUS_PENDING,
                            originalAmount,
                            cancellation!!,
                            R.string.transaction_surcharge_label,
                            null
                        )

                        else -> {
                            viewModel.execute(
                                Aborted(
                                    Deployment.APP, "Unsupported flow input"
                                )
                            )
                            return@collect
                        }
                    }

                    // Only the loyalty model carries a colour attribute; for a surcharge the text
                    // colours stay as they were, including one set by an earlier loyalty emission.
                    updateVars.attrColor?.let { attrRef ->
                        val color = requireContext().getThemeAttrValue(attrRef)
                        binding.amount.setTextColor(color)
                        binding.changeAmount.setColor(color)
                    }

                    binding.amount.text = Money.formatWithDefaults(updateVars.amount)
                    binding.originalAmount.setValue(Money.formatWithDefaults(updateVars.originalAmount))
                    val changeLabel = getString(updateVars.changeLabel)
                    binding.changeAmount.setLabel(changeLabel)
                    binding.changeAmount.setValue(Money.formatWithDefaults(updateVars.changeAmount))
                    // Looked up by status code: approved for loyalty, pending for surcharge. The
                    // pair's first value is the title and its second the message, and a missing
                    // entry or blank text hides each view.
                    val texts = action.loyaltyUiText[updateVars.appTextsId]
                    binding.title.apply {
                        text = texts?.first
                        isVisible = texts?.first?.isNotBlank() ?: false
                    }
                    binding.message.apply {
                        text = texts?.second
                        isVisible = texts?.second?.isNotBlank() ?: false
                    }

                    // Listeners are replaced on each emission but read the flags at click time; a
                    // reject sends the same event type as the confirm, with false.
                    binding.reject.setOnClickListener { viewModel.execute(UserReject) }
                    binding.confirm.setOnClickListener {
                        // Loyalty is checked first, so when both flags hold a Confirmation is
                        // sent; when neither holds, nothing is sent.
                        if (isLoyalty) {
                            viewModel.execute(Confirm)
                        } else if (isSurcharge) {
                            viewModel.execute(SurchargeConfirm)
                        }
                    }
                }
            }
        }
    }

    /**
     * The cardholder's answers. The flow waits on a Confirmation for a loyalty change and on a
     * Cancellation for a surcharge; each carries whether the new amount was accepted.
     */
    private val UserReject: PaymentEvent
        get() = if (isLoyalty) PaymentEvent.Confirmation(null, false) else PaymentEvent.Cancellation(null, false)

    private val Confirm: PaymentEvent
        get() = PaymentEvent.Confirmation(null, true)

    private val SurchargeConfirm: PaymentEvent
        get() = PaymentEvent.Cancellation(null, true)

    /**
     * appTextsId is the key into loyaltyUiText, changeLabel is a string resource and attrColor is
     * a theme attribute, with null leaving colours unchanged.
     */
    data class UiModel(
        val amount: Money,
        val appTextsId: Any,
        val originalAmount: Money,
        val changeAmount: Money,
        @StringRes
        val changeLabel: Int,
        @AttrRes val attrColor: Int?,
    )
}
