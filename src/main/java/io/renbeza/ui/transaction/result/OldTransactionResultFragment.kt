/*
 * Shows the end of a payment flow. On success it plays a card-scheme branding animation and then
 * swaps in the receipt layout. On failure it plays a declined sound and swaps in the same layout.
 * The activity-scoped TransactionViewModel supplies the flow state, and resultViewModel supplies
 * the amount, store and receipt data; both are collected only while resumed. onViewCreated must
 * run before showFailure, animatePreSuccess or onDestroyView, because it creates the two
 * MediaPlayers those methods start and release.
 */
package io.renbeza.ui.transaction.result

import android.graphics.drawable.Animatable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.callback.PaymentState
import app.payment.ui.getScreenOrientation
import io.renbeza.ui.common.viewmodel.ResultViewModel
import androidx.viewbinding.ViewBindings
import app.payment.ui.collectWhenResumed
import app.payment.ui.finishActivity
import app.payment.ui.hideWithTransition
import app.payment.ui.isAmex
import app.payment.ui.isBankAxept
import app.payment.ui.isDankort
import app.payment.ui.isDiners
import app.payment.ui.isDiscover
import app.payment.ui.isMastercard
import app.payment.ui.isPostcard
import app.payment.ui.isVisa
import app.payment.ui.showReceiptResult
import app.ui.common.databinding.OldTransactionResultBinding
import app.ui.transaction.OldResultFragmentBase
import app.ui.transaction.databinding.ActivityBinding
import databinding.ActivityBinding as ViewBindingHolder
import com.airbnb.lottie.LottieAnimationView
import com.sylatix.sonic.widget.SonicView
import com.pelvinex.SensoryBrandingView
import failure.Failure
import io.renbeza.ui.transaction.R
import io.renbeza.ui.transaction.TransactionActivity
import io.renbeza.ui.transaction.TransactionViewModel
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class OldTransactionResultFragment : OldResultFragmentBase() {

    /**
     * Scoped to the host activity, so the state and transaction read here belong to the running
     * payment rather than to this fragment alone.
     */
    val transactionViewModel: TransactionViewModel by activityViewModels()

    /** The result screen's own state: the countdown, the receipt store and the e-mail outcome. */
    val resultViewModel: ResultViewModel
        get() = receiptComponent
    /**
     * Inflated lazily without a parent. showSuccess and showFailure both return its root, and
     * onViewCreated wires its receiptView, so one instance serves both outcomes.
     */
    val viewBinding: OldTransactionResultBinding by lazy { OldTransactionResultBinding.inflate(layoutInflater) }

    /**
     * Built on first use in animatePreSuccess. Inflating against binding!!.root with
     * attachToParent false takes layout params from that parent without adding the view, and the
     * view is later added to the container instead. binding must be non-null at that moment.
     */
    val transactionAnimationBinding: ActivityBinding by lazy {

        val rootView = LayoutInflater
            .from(requireActivity())
            .inflate(R.layout.content_transaction_animation, binding!!.root, false)

        // looks up a required child view, failing on the first one that is missing
        fun <V : View> requireChild(id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each lookup throws on a missing id, so a layout lacking any of these six views fails
        // here rather than when the view is used.
        val acquirerLogo: ImageView = requireChild(R.id.acquirer_logo)
        val animationView: ImageView = requireChild(R.id.animation_view)
        val brandingVideoView: VideoView = requireChild(R.id.branding_video_view)
        val brandingViewDankort: LottieAnimationView = requireChild(R.id.branding_view_dankort)
        val brandingViewMastercard: SonicView = requireChild(R.id.branding_view_mastercard)
        val brandingViewVisa: SensoryBrandingView = requireChild(R.id.branding_view_visa)

        // The root is cast to ConstraintLayout, so any other root type in
        // content_transaction_animation throws ClassCastException.
        ActivityBinding(
            rootView as ConstraintLayout,
            acquirerLogo,
            animationView,
            brandingVideoView,
            brandingViewDankort,
            brandingViewMastercard,
            brandingViewVisa
        )
    }
    /**
     * Both players are created in onViewCreated and released in onDestroyView. Reading either
     * before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var paymentDeclinedMediaPlayer: MediaPlayer
    lateinit var dankortMediaPlayer: MediaPlayer

    override fun <T> showSuccess(transaction: T): View? {
        super.showSuccess(transaction)
        // Shows the merchant view again, after animatePreSuccess hid it, then transitions from the
        // base layout to the receipt layout.
        setMerchantViewVisible(true)
        return viewBinding.root.also {
            hideWithTransition(it, binding!!.root)
            val amount = transactionViewModel.transaction?.amount(null)
            if (amount != null) {
                // The amount is read as milliseconds: for example, 5400 becomes 5 seconds because
                // toSeconds truncates, and toInt then narrows the Long.
                val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(amount.toLong()).toInt()
                resultViewModel.isActive(timeInSeconds)
            }
        }
    }

    /**
     * Replaces the container content with the animation layout, then suspends for the matching
     * scheme's branding, so the caller resumes only once the branding has ended or timed out.
     */
    override suspend fun <T> animatePreSuccess(container: LinearLayout, transactionFlowModel: T) {
        super.animatePreSuccess(container, transactionFlowModel)
        container.removeAllViews()
        container.addView(transactionAnimationBinding.root)

        // hide merchant view during animation
        setMerchantViewVisible(false)

        // The acquirer logo shows only when the view model reports the orientation below its
        // threshold. GONE rather than INVISIBLE frees the logo's space otherwise.
        if (transactionViewModel.isBelowThreshold(requireActivity().getScreenOrientation())) {
            transactionAnimationBinding.acquirerLogo.visibility = View.VISIBLE
        } else {
            transactionAnimationBinding.acquirerLogo.visibility = View.GONE
        }
        // Both casts assume the flow model is a PaymentState whose step is Succeeded; any other
        // value throws ClassCastException.
        val update = (transactionFlowModel as PaymentState).step as PaymentState.Snapshot.Succeeded
        // A transaction with no scheme skips all branding and returns at once, leaving the
        // animation layout shown.
        val scheme = update.transaction.scheme() ?: return
        // Schemes are checked in order and only the first match plays. An unlisted scheme falls
        // through with no wait.
        if (scheme.isVisa) {
            val brandingViewVisa = transactionAnimationBinding.brandingViewVisa
            // Pairing withTimeoutOrNull with awaitCancellation makes a fixed three-second hold:
            // the block never finishes on its own, so the timeout always ends it and returns null.
            withTimeoutOrNull(3.seconds) {
                brandingViewVisa.visibility = View.VISIBLE
                awaitCancellation()
            }
        } else if (scheme.isMastercard) {
            val brandingViewMastercard = transactionAnimationBinding.brandingViewMastercard
            withTimeoutOrNull(3.seconds) {
                brandingViewMastercard.visibility = View.VISIBLE
                awaitCancellation()
            }
        } else if (scheme.isDankort) {
            val brandingViewDankort = transactionAnimationBinding.brandingViewDankort
            withTimeoutOrNull(3.seconds) {
                // Animation and sound start together, and neither is stopped here when the three
                // seconds end.
                brandingViewDankort.playAnimation()
                dankortMediaPlayer.start()
                awaitCancellation()
            }
        } else if (scheme.isBankAxept) {
            // Animation runs only if the ImageView's drawable is Animatable; otherwise this is a
            // silent three-second pause.
            val animationView = transactionAnimationBinding.animationView
            withTimeoutOrNull(3.seconds) {
                (animationView.drawable as? Animatable)?.start()
                awaitCancellation()
            }
        } else if (scheme.isPostcard) {
            playSuccessAnimation(transactionAnimationBinding.brandingVideoView, R.raw.postfinance_success_anim)
        } else if (scheme.isAmex) {
            playSuccessAnimation(transactionAnimationBinding.brandingVideoView, R.raw.amex_success_anim)
        } else if (scheme.isDiscover || scheme.isDiners) {
            playSuccessAnimation(transactionAnimationBinding.brandingVideoView, R.raw.discover_diners_anim)
        }
    }

    /**
     * Waits until the video completes or three seconds pass, whichever comes first. setZOrderOnTop
     * puts the VideoView's surface above the window so the video is not drawn behind other views.
     */
    suspend fun playSuccessAnimation(view: VideoView, videoResId: Int) {
        view.setVideoURI(Uri.parse("android.resource://" + view.context.packageName + "/" + videoResId))
        view.setZOrderOnTop(true)
        withTimeoutOrNull(3.seconds) {
            // The completion listener resumes the coroutine. If the timeout cancels first,
            // playback keeps going, and a later resume on the cancelled continuation has no
            // effect.
            suspendCancellableCoroutine<Unit> { continuation ->
                view.setOnCompletionListener { continuation.resume(Unit) }
                view.start()
            }
        }
    }

    override fun showFailure(failure: Failure): View? {
        super.showFailure(failure)

        setMerchantViewVisible(true)

        // Requires onViewCreated to have created the player. The layout swap and countdown below
        // match showSuccess.
        paymentDeclinedMediaPlayer.start()

        return viewBinding.root.also {
            hideWithTransition(it, binding!!.root)
            val amount = transactionViewModel.transaction?.amount(null)

            if (amount != null) {
                val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(amount.toLong()).toInt()
                resultViewModel.isActive(timeInSeconds)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both players are released and are not recreated until the next onViewCreated. The e-mail
        // dialog is dismissed so it does not outlive the view.
        paymentDeclinedMediaPlayer.release()
        dankortMediaPlayer.release()
        viewBinding.receiptView.emailDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentDeclinedMediaPlayer = MediaPlayer.create(requireContext(), R.raw.error1_payment_declined_cancelled)
        dankortMediaPlayer = MediaPlayer.create(requireContext(), R.raw.dankort_sound)
        viewBinding.receiptView.setLocale(resultViewModel.deviceProperties.locale)
        // Each emission with a flow model re-shows the result and registers receiptView callbacks
        // again. As a result, an e-mail submitted later requests the receipt for the latest flow
        // model's transaction id.
        transactionViewModel.state
            .collectWhenResumed(viewLifecycleOwner) { state ->
                state.transactionFlowModel?.let { flowModel ->
                    showFailureLayout(flowModel)
                    viewBinding.receiptView.apply {
                        setTransactionFlowModel(flowModel)
                        setOnOkClick {
                            onContinueClick(this)
                        }
                        // Opening the e-mail dialog cancels any pending failure through
                        // onFailureDialogShown(true).
                        setOnEmailDialogOpen {
                            onFailureDialogShown(true)
                        }
                        setOnEmailSubmit {
                            resultViewModel.requestReceipt(flowModel.transaction.id, it)
                        }
                    }
                }
            }

        resultViewModel.transaction
            .collectWhenResumed(viewLifecycleOwner) { state ->
                state.amount?.let { amount ->
                    val embeddedValue = "${getString(R.string.common_approve_label)} ($amount)"
                    // The same text goes on the receipt button and the base OK button, for example
                    // the approve label followed by (5). When the amount reaches 0, the activity
                    // finishes with the current flow model.
                    viewBinding.receiptView.setOkButtonText(embeddedValue)
                    binding!!.okButton.text = embeddedValue
                    if (amount == 0) {
                        finishActivity(this@OldTransactionResultFragment, transactionViewModel.state.value.transactionFlowModel)
                    }
                }
                // A null store leaves setStore uncalled, so the receipt keeps whatever store it
                // had.
                state.store?.let(viewBinding.receiptView::setStore)
                showReceiptResult(this@OldTransactionResultFragment, state.invalidTransaction)
            }
    }

    override fun onContinueClick(view: View) {
        navigateToResult()
    }

    override fun onRetryClick(view: View) {
        navigateToResult()
    }

    /**
     * When true, it cancels resultViewModel.failure with a message, or does nothing if that is
     * null. When false, it asks the view model to dismiss the failure.
     */
    override fun onFailureDialogShown(isShown: Boolean) {
        if (isShown) {
            val failure = resultViewModel.failure
            if (failure != null) {
                failure.cancel("Failure dialog opened")
            }
        } else {
            resultViewModel.dismissFailure()
        }
    }

    /**
     * Reads the flow model at the moment of the call, so it finishes with whatever state is
     * current, which may be null.
     */
    fun navigateToResult() {
        finishActivity(this, transactionViewModel.state.value.transactionFlowModel)
    }

    /** Shows the result of the flow model: its failure, or its success after the animation. */
    private fun showFailureLayout(flowModel: PaymentState) = showFlowModel(flowModel)

    /**
     * Casts the host to TransactionActivity and its binding to the databinding ActivityBinding, so
     * hosting this fragment elsewhere throws. Hiding uses INVISIBLE, so the merchant view keeps
     * its space and the layout does not shift.
     */
    fun setMerchantViewVisible(isVisible: Boolean) {
        val activity = requireActivity() as TransactionActivity
        val viewBinding = activity.binding as ViewBindingHolder
        viewBinding.merchantView.visibility = isVisible.not().let { isHidden ->
            if (isHidden) View.INVISIBLE else View.VISIBLE
        }
    }

    companion object {
        /** Read by generated Java callers only to initialize this class before use. */
        @JvmField val defaultFlag = 0
    }
}
