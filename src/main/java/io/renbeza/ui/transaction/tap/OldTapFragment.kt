/*
 * Shows the card-tap screen of a payment flow: the amount, the accepted card scheme logos, a
 * status message with sounds, vibration and a tap animation, and a marker for where the device's
 * NFC antenna sits. The view binding exists only between onCreateView and onDestroyView.
 * onViewCreated first saves the default text colour and then subscribes to the view-model state,
 * so each emitted state rewrites the title, logos, message, colours and focus prompt. tapState is
 * looked up again on each access from the current screen orientation and picks the front or back
 * animations and the antenna marker. The antenna marker is chosen once per view creation, not once
 * per state.
 */
package io.renbeza.ui.transaction.tap

import app.ui.clicks2.menuItem
import app.ui.clicks2.viewModel
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import app.callback.PaymentEvent
import app.callback.PaymentType
import app.callback.PaymentState as TransactionFlowModel
import app.callback.PaymentState.Snapshot.Progressing
import app.flow.transactionType
import app.payment.ui.collectWhenResumed
import app.payment.ui.getDisplayName
import app.payment.ui.getScreenOrientation
import app.payment.ui.getThemeAttrValue
import app.payment.ui.getVibrator
import app.payment.ui.isAmex
import app.payment.ui.isBankAxept
import app.payment.ui.isDankort
import app.payment.ui.isDiners
import app.payment.ui.isDiscover
import app.payment.ui.isGirocard
import app.payment.ui.isMastercard
import app.payment.ui.isPostcard
import app.payment.ui.isVisa
import app.payment.ui.playAnimation
import app.payment.ui.vibrateBuzz
import app.payment2.Alignment
import app.payment3.NfcOptions
import app.payment3.OperatorImpl
import app.transaction.BaseTransactionFragment
import io.renbeza.ui.transaction.R
import io.renbeza.ui.transaction.databinding.FragmentTapBinding

internal class OldTapFragment : BaseTransactionFragment() {
    /**
     * Nullable so the fragment drops its view references in onDestroyView while the fragment
     * itself lives on.
     */
    private var viewBinding: FragmentTapBinding? = null
    /**
     * Set in onViewCreated before the state subscription starts, because the state handler uses it
     * to restore the default colour after warning or success colours.
     */
    private lateinit var normalTextColor: ColorStateList

    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = viewBinding!!

    /**
     * Only an explicit front == true picks the front animation; a null tapState or front == false
     * both fall back to the back animation.
     */
    private val tapAnimationRes: Int
        get() = if (tapState?.front == true) R.drawable.card_tap_front_animation else R.drawable.card_tap_back_animation

    /**
     * Re-reads the view model on every access, so the result follows the orientation at the moment
     * of the call; a null result passes the cast as null.
     */
    private val tapState: NfcOptions?
        get() = viewModel().transactions.findForRotation(requireActivity().getScreenOrientation()) as NfcOptions?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentTapBinding.inflate(inflater, container, false)
        .also { viewBinding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so nothing in this class reaches the destroyed view through binding.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before any state is handled, so it captures the layout's colour rather than one set
        // by a status step.
        normalTextColor = binding.amountEditText.textColors
        // Each state emission runs this whole block; it is tied to viewLifecycleOwner so it
        // follows the view, not the fragment.
        viewModel().state.collectWhenResumed(viewLifecycleOwner) { state ->
            if (state.transactionFlowModel?.transactionType == PaymentType.REFUND) {
                // Only refunds change the title; other payment types leave the title as it already
                // is.
                binding.titleTextView.apply {
                    setText(R.string.common_refund_amount_title)
                    setBackgroundColor(requireContext().getThemeAttrValue(R.attr.colorWarning100))
                }
            }

            // When the merchant is missing, the logo section is skipped and the logos keep their
            // current visibility and dimming.
            val operator = state.merchant as OperatorImpl?
            if (operator != null) {
                binding.apply {
                    // A logo is shown when any visible entry matches its scheme, e.g. one Visa
                    // entry among three makes visaLogo VISIBLE.
                    visaLogo.visibility = if (operator.visibleEntries.values.find { it.isVisa() } != null) VISIBLE else GONE
                    mastercardLogo.visibility =
                        if (operator.visibleEntries.values.find { it.isMastercard() } != null) VISIBLE else GONE
                    dankortLogo.visibility =
                        if (operator.visibleEntries.values.find { it.isDankort() } != null) VISIBLE else GONE
                    girocardLogo.visibility =
                        if (operator.visibleEntries.values.find { it.isGirocard() } != null) VISIBLE else GONE
                    postfinanceLogo.visibility =
                        if (operator.visibleEntries.values.find { it.isPostcard() } != null) VISIBLE else GONE
                    bankaxeptLogo.visibility =
                        if (operator.visibleEntries.values.find { it.isBankAxept() } != null) VISIBLE else GONE
                    amexLogo.visibility =
                        if (operator.visibleEntries.values.find { it.isAmex() } != null) VISIBLE else GONE
                    // Discover and Diners share one logo, shown if either scheme is present.
                    discoverDinersLogo.visibility =
                        if (operator.visibleEntries.values.find { it.isDiscover() } != null ||
                            operator.visibleEntries.values.find { it.isDiners() } != null
                        ) VISIBLE else GONE

                    // Visibility comes from the operator, dimming from the current transaction: an
                    // Amex entry that is visible but absent from supported gives a shown but
                    // greyed Amex logo.
                    state.transactionFlowModel?.supported?.also { supported ->
                        visaLogo.setDimmed(supported.none { it.isVisa() })
                        mastercardLogo.setDimmed(supported.none { it.isMastercard() })
                        dankortLogo.setDimmed(supported.none { it.isDankort() })
                        girocardLogo.setDimmed(supported.none { it.isGirocard() })
                        postfinanceLogo.setDimmed(supported.none { it.isPostcard() })
                        bankaxeptLogo.setDimmed(supported.none { it.isBankAxept() })
                        amexLogo.setDimmed(supported.none { it.isAmex() })
                        // The shared logo is dimmed only when neither Discover nor Diners is
                        // supported.
                        discoverDinersLogo.setDimmed(supported.none { it.isDiscover() || it.isDiners() })
                    }
                }
            }

            // Logos above are still refreshed when there is no flow model; everything below needs
            // it.
            val InputterFlow = state.transactionFlowModel ?: return@collectWhenResumed

            binding.amountEditText.text = getDisplayName(InputterFlow, InputterFlow.currentTransaction())

            binding.tvExplanation.apply {
                // Any processing state that is not Progressing gives null, so the when below does
                // nothing, but the focus check after it still runs.
                val progressing = InputterFlow.processingState as? Progressing
                when (progressing?.step) {
                    Progressing.Step.STARTING -> {
                        setText(R.string.transaction_tap_initializing_message)
                        setTextColor(context.getThemeAttrValue(R.attr.colorDark50))
                    }
                    Progressing.Step.RESTARTING_TAP_SELECTED_CARD -> {
                        setText(R.string.transaction_tap_with_selected_card_message)
                        setTextColor(context.getThemeAttrValue(R.attr.colorDark50))
                    }
                    Progressing.Step.RESTARTING_SEE_PHONE -> {
                        // Only the restart steps that ask the customer to act play the alert;
                        // plain RESTARTING shows the failure text silently.
                        alertPlayer.start()
                        setText(R.string.transaction_tap_see_phone_message)
                        setTextColor(context.getThemeAttrValue(R.attr.colorDanger100))
                    }
                    Progressing.Step.RESTARTING_SEE_PHONE_ENTER_PASSCODE -> {
                        alertPlayer.start()
                        setText(R.string.transaction_tap_see_phone_again_message)
                        setTextColor(context.getThemeAttrValue(R.attr.colorDanger100))
                    }
                    Progressing.Step.RESTARTING -> {
                        setText(R.string.transaction_tap_failure_message)
                        setTextColor(context.getThemeAttrValue(R.attr.colorDanger100))
                    }
                    Progressing.Step.RESTARTING_TRY_ANOTHER_CARD -> {
                        alertPlayer.start()
                        setText(R.string.transaction_tap_try_another_card_message)
                        setTextColor(context.getThemeAttrValue(R.attr.colorDanger100))
                    }
                    // The restart step decides the message; a restart step not listed below keeps
                    // whatever message an earlier state set.
                    Progressing.Step.AWAITING -> {
                        setTextColor(normalTextColor)
                        binding.tapAnimation.playAnimation(tapAnimationRes)

                        when (progressing?.restartStep) {
                            Progressing.Step.STARTING -> {
                                // The menu item is made visible only for a fresh start.
                                menuItem?.isVisible = true
                                setText(if (tapState?.front == true) R.string.transaction_tap_card_tablet_front_message else R.string.transaction_tap_card_tablet_back_message)
                            }
                            Progressing.Step.RESTARTING_TAP_SELECTED_CARD -> {
                                setText(R.string.transaction_tap_with_selected_card_message)
                                binding.tapAnimation.playAnimation(tapAnimationRes, true)
                            }
                            Progressing.Step.RESTARTING_SEE_PHONE, Progressing.Step.RESTARTING_SEE_PHONE_ENTER_PASSCODE -> {
                                setText(
                                    if (progressing?.restartStep == Progressing.Step.RESTARTING_SEE_PHONE)
                                        R.string.transaction_tap_see_phone_message
                                    else
                                        R.string.transaction_tap_see_phone_again_message
                                )
                                // For the phone prompts the device animation replaces the card
                                // one; front is Boolean?, so only true selects the front variant.
                                binding.tapAnimation.playAnimation(tapState?.front.let {
                                    if (it == true) R.drawable.device_tap_front_animation else R.drawable.device_tap_back_animation
                                }, true)
                            }
                            else -> Unit
                        }
                    }
                    // Text and animation change only when the restart step is STARTING or
                    // AWAITING; other restart steps change only the colour.
                    Progressing.Step.AWAITING_SELECT_CARD -> {
                        setTextColor(normalTextColor)

                        when (progressing?.restartStep) {
                            Progressing.Step.STARTING, Progressing.Step.AWAITING -> {
                                setText(R.string.transaction_tap_to_select_card_message)
                                binding.tapAnimation.playAnimation(tapAnimationRes)
                            }
                            else -> Unit
                        }
                    }
                    Progressing.Step.READING -> {
                        // Vibrates as the card starts being read.
                        requireContext().getVibrator().vibrateBuzz()
                        setText(R.string.transaction_tap_reading_message)
                        setTextColor(normalTextColor)
                    }
                    Progressing.Step.REMOVE_CARD -> {
                        // Plays the tap sound once the card has been read and can be removed.
                        tapMediaPlayer.start()
                        setText(R.string.transaction_tap_card_read_message)
                        setTextColor(context.getThemeAttrValue(R.attr.colorSuccess100))
                    }
                    // Stops the animation only if the current drawable is Animatable; other
                    // drawables are left as they are.
                    Progressing.Step.COMPLETED -> {
                        (binding.tapAnimation.drawable as? Animatable)?.stop()
                    }
                    else -> Unit
                }

                // Runs after the step handling, so when a Request event is available its message
                // and colour replace the step's message.
                if (InputterFlow.isAvailableFor(PaymentEvent.Request::class)) {
                    setText(R.string.transaction_request_focus_message)
                    setTextColor(normalTextColor)
                    binding.focusContainer.visibility = VISIBLE
                    binding.requestFocusButton.setOnClickListener {
                        viewModel().requestInputFocus()
                    }
                } else {
                    // The listener is cleared as well as hidden, so a later click cannot call
                    // requestInputFocus for a state without a Request.
                    binding.focusContainer.visibility = GONE
                    binding.requestFocusButton.setOnClickListener(null)
                }
            }
        }

        // Reads the property once into a local so the antenna position comes from a single lookup.
        val tapState = tapState
        val wantsWide = viewModel().deviceProperties.isWide
        // Narrow devices only tell apart the vertical position of the NFC antenna.
        when (tapState?.whereOption) {
            // For example, TOP_LEFT on a narrow device keeps only the row and shows nfcTopCenter.
            Alignment.TOP_LEFT ->
                if (wantsWide) binding.nfcTopLeft else binding.nfcTopCenter

            Alignment.TOP_CENTER ->
                binding.nfcTopCenter

            Alignment.TOP_RIGHT ->
                if (wantsWide) binding.nfcTopRight else binding.nfcTopCenter

            Alignment.MIDDLE_LEFT ->
                if (wantsWide) binding.nfcCenterLeft else binding.nfcCenterCenter

            Alignment.MIDDLE_CENTER ->
                binding.nfcCenterCenter

            Alignment.MIDDLE_RIGHT ->
                if (wantsWide) binding.nfcCenterRight else binding.nfcCenterCenter

            Alignment.BOTTOM_LEFT ->
                if (wantsWide) binding.nfcBottomLeft else binding.nfcBottomCenter

            Alignment.BOTTOM_RIGHT ->
                if (wantsWide) binding.nfcBottomRight else binding.nfcBottomCenter

            else ->
                binding.nfcBottomCenter

        }.also {
            // Only the chosen marker is made visible here; other markers are not touched.
            it.visibility = VISIBLE
        }
    }

    companion object {
        /**
         * A dimmed logo is greyscale (saturation 0) and drawn at alpha 64 of 255; undimming clears
         * the filter and restores full alpha, so a logo can switch back and forth between states.
         */
        private fun ImageView.setDimmed(dimmed: Boolean) {
            imageAlpha =
                if (dimmed) {
                    colorFilter = ColorMatrixColorFilter(
                        ColorMatrix().apply {
                            setSaturation(0f)
                        })
                    64
                } else {
                    colorFilter = null
                    255
                }
        }
    }
}
