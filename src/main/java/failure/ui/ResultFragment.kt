/*
 * Base fragment for a flow's outcome screen. showFlowModel reads the flow's current step and,
 * within the view lifecycle, either shows a failure taken from the step (or a fallback failure) or
 * runs an optional pre-success animation and then shows success. Both paths hide the pre-success
 * layout, reveal the result group, set the title and button text, and route clicks on the status
 * icon and button to onRetryClick or onContinueClick, which subclasses supply. A non-null view
 * returned by showFailure or showSuccess replaces the options layout's children. The last shown
 * failure is kept so the menu's support item can follow it.
 */
package failure.ui

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.flow.FlowContext
import app.payment.ui.addMenuProvider
import app.payment.ui.debounceViews
import app.payment.ui.getFailureMessage
import app.payment.ui.isAttestationFailure
import app.payment.ui.isDisallowed
import app.payment.ui.launchInLifecycle
import binding.ResultBinding
import errors.failureOf
import failure.Failure
import io.renbeza.ui.common.R
import io.renbeza.ui.common.viewmodel.ResultViewModel
import kotlinx.coroutines.launch
import navigation.AppNavigator
import payment.flow.Transaction2 as OperationFlow
import app.callback.PaymentState as PaymentFlow
import transaction2.Transaction2 as TaskFlow
import app.payment2.Transaction2 as Transaction

/**
 * Subclasses must handle the retry and continue clicks and may override showFailure, showSuccess
 * and animatePreSuccess to add an options view or an animation.
 */
abstract class ResultFragment : HiltViewBindingFragment<ResultBinding>() {

    companion object {
        const val RESULT_CODE = 0

        /** Read by generated Java callers only to initialize this class before use. */
        @JvmField val resultCode = RESULT_CODE
    }

    /** Passes the failure dialog's shown/hidden result on to [onFailureDialogShown]. */
    class OnFailureDialogShown(private val fragment: ResultFragment) : (Boolean) -> Unit {
        override fun invoke(failureDialogIsShown: Boolean) = fragment.onFailureDialogShown(failureDialogIsShown)
    }

    /**
     * Only read when the support item is selected; it must be assigned by then, or lateinit access
     * throws.
     */
    lateinit var navigator: AppNavigator

    private val viewModel by viewModels<ResultViewModel>()

    /** The result view model (receipt requests, settings, countdown) for subclasses and their actions. */
    val receiptComponent: ResultViewModel
        get() = viewModel

    /**
     * Kept so showFailure can update the item's visibility once the menu exists; null until
     * onCreateMenu runs.
     */
    private var supportItem: MenuItem? = null

    /**
     * The support item is visible only while this holds an attestation failure, which is what the
     * non-null assertion in onMenuItemSelected relies on.
     */
    private var failure: Failure? = null

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.result, menu)
            // If the menu is built before any failure is shown, null == true gives false and the
            // item starts hidden.
            supportItem = menu.findItem(R.id.support).apply { isVisible = failure?.isAttestationFailure == true }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.support -> {
                    navigator.openSupport(requireActivity(), viewModel.settings.locale.language, failure!!)
                    true
                }
                else -> false
            }
        }
    }

    /** Shows the given [failure] and returns an optional view for the options layout; none by default. */
    protected open fun showFailure(failure: Failure): View? {
        val statusIcon = binding.statusIcon
        statusIcon.post { (statusIcon.drawable as? Animatable)?.start() }
        val transaction = failure.extract(Transaction::class.java)
        // A declined transaction takes priority over the code check: a failure with code 900 whose
        // extracted transaction is DECLINED gets the declined label, and any other failure that is
        // neither gets the failed label.
        binding.statusTitle.text = getText(
            if (transaction?.state == Transaction.TransactionState2.DECLINED) {
                R.string.common_declined_label
            } else if (failure.code == 900) {
                R.string.common_abort_label
            } else {
                R.string.common_failed_label
            }
        )
        val resultMessage = binding.statusMessage
        // The displayed message uses the fragment's own context, so it can differ in language from
        // the stored one.
        val message = requireContext().getFailureMessage(failure)
        // The stored message uses the locale of the view model's settings.
        val context = requireContext()
        // The configuration is copied so changing its locale leaves the fragment's resources
        // unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(viewModel.settings.locale)
        val localizedContext = context.createConfigurationContext(configuration)
        viewModel.storeFailure(failure, localizedContext.getFailureMessage(failure))
        resultMessage.text = message
        this.failure = failure
        supportItem?.isVisible = failure.isAttestationFailure
        binding.button.text = getString(R.string.common_retry_label)
        binding.statusTitle.setOnLongClickListener(ResultLongClickListener(this, failure))
        // New collectors are started on each call and are bound to the view's lifecycle.
        viewLifecycleOwner.launchInLifecycle {
            launch { binding.statusIcon.debounceViews().collect(::onRetryClick) }
            launch { binding.button.debounceViews().collect(::onRetryClick) }
        }
        return null
    }

    /** Does nothing by default. */
    protected open fun onFailureDialogShown(failureDialogIsShown: Boolean) {}

    /** Shows the success state and returns an optional view for the options layout; none by default. */
    protected open fun <T> showSuccess(model: T): View? {
        val statusIcon = binding.statusIcon
        statusIcon.post { (statusIcon.drawable as? Animatable)?.start() }
        binding.statusTitle.text = getText(R.string.common_success_label)
        binding.button.text = getString(R.string.common_approve_label)
        viewLifecycleOwner.launchInLifecycle {
            launch { binding.statusIcon.debounceViews().collect(::onContinueClick) }
            launch { binding.button.debounceViews().collect(::onContinueClick) }
        }
        return null
    }

    protected fun setActivityResult(flowModel: FlowContext?) {
        // When the flow is disallowed, the activity result is left as it was.
        if (!isDisallowed(flowModel)) {
            requireActivity().setResult(Activity.RESULT_OK)
        }
    }

    abstract fun onRetryClick(view: View)

    abstract fun onContinueClick(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_result, container, false)
        return bindView(ResultBinding.bind(view))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMenuProvider(menuProvider)
    }

    /**
     * Empty by default; runs only while the pre-success layout is visible.
     */
    open suspend fun <T> animatePreSuccess(preSuccessAnimationLayout: LinearLayout, model: T) {
    }

    protected fun <T : FlowContext> showFlowModel(flowModel: T) {
        val result = flowModel.step
        val state = result?.state
        viewLifecycleOwner.launchInLifecycle {
            val view = when {
                // Only an explicit success of true counts; a null step or state is treated as a
                // failure. A failure is taken from the three known step types, and any other step
                // gets a generic failure.
                state?.success != true -> (
                    when (val step = flowModel.step) {
                        is OperationFlow.StateUpdate.Delivery -> step.failure
                        is PaymentFlow.Snapshot.Terminated -> step.failure
                        is TaskFlow.Record.Rejected -> step.failure
                        else -> null
                    } ?: failureOf("No result or failure given")
                ).showFailureLayout()
                else -> showSuccessAfterAnimation(flowModel)
            }
            // A null view leaves the options layout as it was.
            if (view != null) {
                binding.optionsLayout.run {
                    removeAllViews()
                    addView(view)
                }
            }
        }
    }

    /**
     * The result group is revealed before showFailure runs, so overrides already see it visible.
     */
    fun Failure.showFailureLayout() = apply { showResultGroup() }.let(::showFailure)

    /** The failure layout for a failure, as showOutcome shows a failed request. */
    @JvmName("showFailureLayoutOf")
    internal fun showFailureLayout(failure: Failure): View? = failure.showFailureLayout()

    suspend fun <T> showSuccessAfterAnimation(model: T): View? {
        // The animation suspends here, and the pre-success layout is hidden only after it
        // finishes.
        if (binding.preSuccessAnimationLayout.isVisible) animatePreSuccess(binding.preSuccessAnimationLayout, model)
        showResultGroup()
        return showSuccess(model)
    }

    private fun showResultGroup() {
        binding.preSuccessAnimationLayout.isVisible = false
        binding.resultGroup.isVisible = true
    }
}
