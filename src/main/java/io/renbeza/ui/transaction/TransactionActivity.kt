/*
 * Hosts one payment transaction: the view model's state is collected while the activity is resumed
 * and turned into a navigation target for the fragment host. applyState maps the current
 * PaymentState to a destination id. onDestinationChanged then shows a cancel control only on the
 * interactive screens, and each cancel sends an Aborted event back to the view model. createIntent
 * starts the phone or tablet subclass and passes the amount and currency, which the Charge branch
 * reads back from the intent.
 */
package io.renbeza.ui.transaction

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.LocaleListCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.common.NavigationHandler
import app.ui.locale.HiltViewBindingActivity
import app.ui.locale.TransactionCloseHandler
import app.ui.locale.TransactionViewState
import databinding.ActivityBinding
import app.device.check.WindowHelper
import app.payment.ui.applyLocaleIfFinishing
import app.payment.ui.collectWhenResumed
import app.payment.ui.getScreenOrientation
import app.payment.ui.getTintedDrawable
import app.payment.ui.isBusy
import app.payment.ui.navigateTo
import app.payment.ui.onBackPressed
import app.payment.ui.setupToolbar
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.payment2.Deployment
import app.payment2.Money
import money.toMoneyOrNull
import app.callback.Aborted
import app.callback.PaymentEvent
import app.callback.PaymentState
import app.callback.PaymentType

/**
 * Abstract so createIntent can choose between the two concrete subclasses below. It also listens
 * to the nav controller so the cancel control can follow the current screen.
 */
abstract class TransactionActivity : HiltViewBindingActivity<ActivityBinding>(),
    NavController.OnDestinationChangedListener {

    val viewModel by viewModels<TransactionViewModel>()
    /**
     * Tinted on first use, then reused each time one of the interactive destinations is shown.
     */
    private val navIcon by lazy { getTintedDrawable(R.drawable.ic_cancel, R.attr.colorError) }

    /**
     * Opened for the Prompt event and reset once a final state is reached.
     */
    @Inject
    lateinit var authorizationManager: NavigationHandler

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        viewBinding = ActivityBinding.inflate(layoutInflater)
        onBackPressed {  } /* disable */
        // keep the screen on and keep the content out of screenshots
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_SECURE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Overlay hiding is only called on API 31 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                WindowHelper.hideOverlayWindows(window)
        }
        setupToolbar(viewBinding.toolbar) {
            onCancelClick()
        }
        viewBinding.cancelButton.setOnClickListener { onCancelClick() }
        // Registering here means every later navigation, including those from applyState, runs
        // onDestinationChanged.
        findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener(this)

        // a differing transaction locale is applied first, otherwise the view state is followed
        val locale = (viewModel.transaction?.snapshot as PaymentState?)?.locale
        // Setting application locales makes AppCompat recreate the activity. The state is
        // therefore only collected by the instance whose locale already matches the transaction,
        // so no screen is driven in the wrong language.
        if (locale != null && AppCompatDelegate.getApplicationLocales()[0] != locale) {
            lifecycleScope.launch {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
            }
        } else {
            viewModel.state.collectWhenResumed(this) { state -> this.applyState(state) }
        }

        /**
         * moves the app bar below the navigation host
         */
        applyConstraintIfTablet()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The requested locale may be null when no flow model exists yet.
        applyLocaleIfFinishing(viewModel.state.value.transactionFlowModel?.requestedLocale)
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (destination.id) {
            // On these five screens the user may cancel, either with the separate button or with
            // the toolbar icon, as the device properties choose. On any other screen both controls
            // are cleared.
            R.id.old_tap_fragment,
            R.id.new_tap_fragment,
            R.id.confirmation_fragment,
            R.id.card_selection_fragment,
            R.id.store_card_fragment -> if (viewModel.deviceProperties.showCancelButton) {
                viewBinding.cancelButton.isVisible = true
            } else {
                viewBinding.toolbar.navigationIcon = navIcon
            }
            else -> {
                viewBinding.cancelButton.isVisible = false
                viewBinding.toolbar.navigationIcon = null
            }
        }
    }

    fun applyState(state: TransactionViewState) {
        if (state.invalidTransaction) {
            finish()
            return
        }

        viewBinding.merchantView.setMerchant(state.merchant)

        // Branches are tried in order and the first match wins. For example, PROCESSING_KERNEL
        // returns null before the isBusy check could send it to loading. A null result means stay
        // on the current screen.
        fun ofEvent(
            model: PaymentState?
        ): Int? = when {
            model == null -> null
            // While the activity is being recreated for a configuration change, the loading screen
            // is shown instead of re-running any event side effects.
            isChangingConfigurations -> R.id.loading_fragment
            model.isOf(PaymentEvent.Charge::class) -> {
                // start charge-event from activity arguments intentExtra
                intent.extras
                    ?.getLong("AMOUNT")
                    ?.let { amount ->
                        intent.extras?.getString("CURRENCY")
                            ?.let { currency ->
                                toMoneyOrNull(amount, currency)
                            }
                    }?.let { money ->
                        viewModel.execute(PaymentEvent.Charge(money))
                    } ?: viewModel.execute(Aborted(Deployment.APP, "Invalid amount"))
                // The charge is started from the AMOUNT and CURRENCY extras. If the chain yields
                // null, such as a missing currency or an amount toMoneyOrNull rejects, an Aborted
                // event is sent instead. Either way nothing is navigated here.
                null
            }
            model.isOneOf(PaymentEvent.Confirmation::class) || model.isOneOf(PaymentEvent.Cancellation::class) ->
                R.id.confirmation_fragment
            model.isOneOf(PaymentEvent.Failure::class) -> {
                // The view model chooses between the two tap screens for the current screen
                // orientation.
                if (viewModel.isReady(getScreenOrientation()))
                    R.id.new_tap_fragment
                else R.id.old_tap_fragment
            }
            model.isOneOf(PaymentEvent.ApplicationList::class) -> R.id.card_selection_fragment
            model.isOneOf(PaymentEvent.Empty::class) -> R.id.store_card_fragment
            model.isOf(PaymentEvent.Prompt::class) -> {
                authorizationManager.setProgress(
                    R.string.transaction_biometric_prompt_title,
                    R.string.transaction_biometric_prompt_message
                )
                // The prompt is opened over the activity, and the loading screen is shown behind
                // it.
                authorizationManager.openScreen(this, TransactionCloseHandler(this))
                R.id.loading_fragment
            }
            // no navigation while the kernel or the app is processing
            model.state == PaymentState.Status.PROCESSING_KERNEL ||
                model.state == PaymentState.Status.PROCESSING_APP_LOCAL -> {
                null
            }
            model.state.isBusy() -> R.id.loading_fragment
            // only display final status result
            !model.state.final -> null
            else -> {
                // The authorization handler is cleared before the result screen is shown.
                authorizationManager.reset()
                R.id.result_fragment
            }
        }

        ofEvent(state.transactionFlowModel)?.let { destinationId ->
            findNavController(R.id.nav_host_fragment).navigateTo(destinationId)
        }
    }

    /**
     * takeIf turns a false check into null, so the layout changes only when isBelowThreshold is
     * true. Cloning the root first keeps every other constraint. The four connections then place
     * the nav host from the parent top down to the app bar, with the app bar pinned to the parent
     * bottom.
     */
    private fun applyConstraintIfTablet() = viewModel.isBelowThreshold(getScreenOrientation()).takeIf { it }?.let {
        ConstraintSet().apply {
            clone(viewBinding.root)
            connect(R.id.nav_host_fragment, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.nav_host_fragment, ConstraintSet.BOTTOM, viewBinding.appBarLayout.id, ConstraintSet.TOP)
            connect(viewBinding.appBarLayout.id, ConstraintSet.TOP, R.id.nav_host_fragment, ConstraintSet.BOTTOM)
            connect(viewBinding.appBarLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }.applyTo(
            viewBinding.root)
    }

    /**
     * The reason text tells a store-card cancellation apart from all other screens. A null current
     * destination falls to the generic text.
     */
    private fun onCancelClick() {
        viewModel.execute(
            Aborted(
                Deployment.APP,
                when (findNavController(R.id.nav_host_fragment).currentDestination?.id) {
                    R.id.store_card_fragment -> "Manual cancellation on store card"
                    else -> "Manual cancellation"
                }
            )
        )
    }

    companion object {
        private const val NONE = 0

        /**
         * Picks the tablet or mobile subclass. The variant is stored as an ordinal, so the reader
         * must decode it with the same enum order. AMOUNT and CURRENCY are the keys the Charge
         * branch of applyState reads.
         */
        fun createIntent(context: FragmentActivity,
                         variant: PaymentType,
                         money: Money,
                         isTablet: Boolean): Intent {
            return Intent(context, when(isTablet) {
                true -> TabletTransactionActivity::class.java
                else -> MobileTransactionActivity::class.java
            }).apply {
                putExtra("VARIANT", variant.ordinal)
                putExtra("AMOUNT", money.amount)
                putExtra("CURRENCY", money.currency.currencyCode)
            }
        }

        /**
         * Empty subclasses give each form factor its own activity class to target.
         */
        class MobileTransactionActivity : TransactionActivity()

        class TabletTransactionActivity : TransactionActivity()
    }

}
