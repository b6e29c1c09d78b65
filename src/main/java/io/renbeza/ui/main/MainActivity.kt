/*
 * Runs the app's main screen as a drawer, a toolbar and a navigation host whose screens are chosen
 * from the drawer. onCreate inflates the binding and wires the drawer and toolbar. It then
 * collects MainViewModel's state while resumed and draws from it the toolbar icon and title, the
 * store header, a status badge and which drawer items show. Destination changes run the other way:
 * onDestinationChanged posts a Route to the view model, which returns through state as the
 * toolbar's look, and checks the matching drawer item. Back presses close an open drawer first,
 * then pop the navigation stack, and finish the activity when nothing is left to pop.
 */
package io.renbeza.ui.main

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.main.InjectableMainActivity
import navigation.AppNavigator
import app.payment.ui.collectWhenResumed
import app.payment.ui.formatCityAndZip as formatFullName
import app.payment.ui.getAcquirerTheme
import app.payment.ui.getTintedDrawable
import app.payment.ui.getThemeAttrValue
import app.payment.ui.onBackPressed as onBackPress
import app.payment.ui.setupToolbar
import io.renbeza.ui.main.databinding.ActivityMainBinding
import io.renbeza.ui.main.databinding.ContentBadgeBinding
import io.renbeza.ui.main.databinding.NavHeaderBinding
import javax.inject.Inject

abstract class MainActivity : InjectableMainActivity<ActivityMainBinding>() {

    private val viewModel: MainViewModel by viewModels()

    @Inject lateinit var settings: AppNavigator

    /**
     * Inflated on first use and then reused as the status item's action view, so each state
     * attaches or removes this same view rather than inflating a new one.
     */
    private val badgeBinding by lazy {
        ContentBadgeBinding.inflate(layoutInflater)
    }

    /**
     * Bound in onCreate from the drawer's first header view. Reading it before that throws, since
     * it is lateinit.
     */
    protected lateinit var headerBinding: NavHeaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before anything below reads viewBinding, including the header lookup and the
        // drawer checks in handleBackPress.
        viewBinding = ActivityMainBinding.inflate(layoutInflater)

        onBackPress(::handleBackPress)

        // The first header view holds the store name and address fields that the state collector
        // fills.
        with(viewBinding.navigation.getHeaderView(0)) {
            headerBinding = NavHeaderBinding.bind(this)
        }

        with(viewBinding) {

            setupToolbar(toolbar, null)

            navigation.setNavigationItemSelectedListener {

                drawerLayout.closeDrawers()
                // Each drawer item opens its screen: the main graph's destination, or the status screen.
                when (it.itemId) {
                    R.id.navigation_status -> settings.openStatus(this@MainActivity)
                    R.id.navigation_help -> settings.openHelp(this@MainActivity)
                    else -> mapOf(
                        R.id.navigation_payment to R.id.payment_fragment, R.id.navigation_refunds to R.id.refund_fragment,
                        R.id.navigation_cloud to R.id.cloud_fragment, R.id.navigation_transactions to R.id.transactions_fragment,
                        R.id.navigation_reports to R.id.daily_reports_fragment, R.id.navigation_settings to R.id.settings_fragment,
                    )[it.itemId]?.let { destination -> findNavController(R.id.nav_host_fragment).navigate(destination) }
                }
                // Returning false means the drawer does not mark the tapped item itself. The
                // checked item is set only in onDestinationChanged, so status and help, which open
                // other screens, never stay checked.
                return@setNavigationItemSelectedListener false
            }

            drawerLayout.addDrawerListener(
                ActionBarDrawerToggle(
                    this@MainActivity,
                    drawerLayout,
                    toolbar,
                    R.string.main_navigation_open_description,
                    R.string.main_navigation_close_description
                )
            )

            version.text = viewModel.deviceLabel()

            // Set after the toggle is built, so this listener replaces the click handling the
            // toggle attached to the toolbar's navigation button.
            toolbar.setNavigationOnClickListener {
                drawerLayout.openDrawer(GravityCompat.START)
            }

            infoLayout.setOnLongClickListener {
                // A null sharedId shows an empty toast.
                toast(viewModel.sharedId ?: "")
                return@setOnLongClickListener true
            }
        }

        val navController = findNavController(R.id.nav_host_fragment)
        navController.addOnDestinationChangedListener(::onDestinationChanged)

        with(viewModel) {
            // Each emitted state redraws every part below. A null toolbarState, activeStore or
            // merchant leaves those views as they were last drawn.
            state.collectWhenResumed(this@MainActivity) { state ->
                with(viewBinding) {
                    state.toolbarState?.run {

                        // An EmptyScreen gets the burger icon and a DefaultScreen gets the back
                        // arrow.
                        toolbar.navigationIcon = getTintedDrawable(
                            when (screen) {
                                is MainScreen.EmptyScreen -> R.drawable.ic_burger_menu
                                is MainScreen.DefaultScreen -> R.drawable.ic_arrow_left
                            },
                            null
                        )

                        // TitledRoute shows the title text and hides the logo. BlankRoute clears
                        // and hides the title and shows the logo instead.
                        when (this) {
                            is Route.TitledRoute -> {
                                toolbarTitle.apply {
                                    text = this@run.title
                                    isVisible = true
                                }

                                toolbarLogo.isVisible = false
                            }
                            is Route.BlankRoute -> {
                                toolbarTitle.apply {
                                    text = ""
                                    isVisible = false
                                }

                                toolbarLogo.isVisible = true
                            }
                        }
                    }

                    state.activeStore?.run {
                        headerBinding.storeName.text = name
                        headerBinding.address1.text = category.line1
                        headerBinding.address2.apply {
                            text = category.line2
                            // A null or blank second line is GONE, so it takes no space in the
                            // header.
                            visibility = if (category.line2.isNullOrBlank()) View.GONE else View.VISIBLE
                        }
                        headerBinding.zipAndCity.text = category.formatFullName()
                    }

                    // The flags are nullable, so null counts as not invalid. For example,
                    // mandatory true and optional true gives the danger colour; mandatory null and
                    // optional true gives the warning colour.
                    if (state.mandatoryInvalidTraits == true || state.optionalInvalidTraits == true) {
                        val colorMode = if (state.mandatoryInvalidTraits == true) R.attr.colorDanger100 else R.attr.colorWarning100

                        badgeBinding.badge.setCardBackgroundColor(getThemeAttrValue(colorMode))

                        findMenuItem(R.id.navigation_status).actionView = badgeBinding.root
                    } else {
                        // Clearing the action view removes the badge from the status item.
                        findMenuItem(R.id.navigation_status).actionView = null
                    }

                    state.merchant?.run {
                        toolbarLogo.merchant = this

                        // Whether the acquirer logo shows depends on the acquirer theme's
                        // showCardLogo, not on the merchant.
                        acquirerLogo.visibility = if (getAcquirerTheme().showCardLogo) View.VISIBLE else View.GONE
                    }

                    appId.text = state.sharedId ?: "-"

                    // A null permission hides the item, the same as false.
                    findMenuItem(R.id.navigation_refunds).isVisible = (state.isRefundPermitted == true)
                    findMenuItem(R.id.navigation_cloud).isVisible = (state.isCloudPermitted == true)
                    findMenuItem(R.id.navigation_transactions).isVisible = (state.isTransactionsPermitted == true)
                }
            }
        }
    }

    /**
     * Only the destinations listed here post a route; any other keeps the toolbar it had. Payment,
     * refunds and cloud get a blank route, so the logo shows. Transactions, reports and settings
     * get a title with the burger icon, and deeper screens get a title with the back arrow.
     */
    private fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (destination.id) {
            R.id.payment_fragment -> {
                viewModel.postEvent(Route.BlankRoute())
                findMenuItem(R.id.navigation_payment).setChecked(true)
            }
            R.id.refund_fragment -> {
                viewModel.postEvent(Route.BlankRoute())
                findMenuItem(R.id.navigation_refunds).setChecked(true)
            }
            R.id.cloud_fragment -> {
                viewModel.postEvent(Route.BlankRoute())
                findMenuItem(R.id.navigation_cloud).setChecked(true)
            }
            R.id.transactions_fragment -> {
                viewModel.postEvent(Route.TitledRoute(getString(R.string.main_transactions_title), MainScreen.EmptyScreen))
                findMenuItem(R.id.navigation_transactions).setChecked(true)
            }
            R.id.daily_reports_fragment -> {
                viewModel.postEvent(Route.TitledRoute(getString(R.string.main_reports_title), MainScreen.EmptyScreen))
                findMenuItem(R.id.navigation_reports).setChecked(true)
            }
            R.id.settings_fragment -> {
                viewModel.postEvent(Route.TitledRoute(getString(R.string.main_settings_title), MainScreen.EmptyScreen))
                findMenuItem(R.id.navigation_settings).setChecked(true)
            }
            R.id.app_event_fragment -> {
                // The events screen keeps the settings item checked in the drawer.
                viewModel.postEvent(Route.TitledRoute(getString(R.string.main_settings_events_label), MainScreen.DefaultScreen))
                findMenuItem(R.id.navigation_settings).setChecked(true)
            }

            R.id.daily_report_fragment -> {

            }
            R.id.transaction_details_fragment -> {
                viewModel.postEvent(Route.TitledRoute(getString(R.string.main_transaction_details_title), MainScreen.DefaultScreen))
            }
            R.id.favorites_fragment -> {
                viewModel.postEvent(Route.TitledRoute(getString(R.string.main_favorites_title), MainScreen.DefaultScreen))
            }
            R.id.info_fragment -> {
                viewModel.postEvent(Route.TitledRoute(getString(R.string.main_info_title), MainScreen.DefaultScreen))
            }
        }
    }

    /**
     * An open drawer takes priority: it is closed and the back press ends there. Otherwise the
     * navigation stack is popped.
     */
    private fun handleBackPress() {
        val handled = viewBinding.drawerLayout
            .takeIf { drawerLayout -> drawerLayout.isDrawerOpen(GravityCompat.START) }
            ?.let {
                viewBinding.drawerLayout.closeDrawers()
                // This returns from handleBackPress itself, so handled only ever holds
                // navigateUp's result.
                return
            } ?: run {
            val navController = findNavController(R.id.nav_host_fragment)

            navController.navigateUp()
        }

        // navigateUp returns false when there is nothing left to pop, and then the activity
        // finishes.
        if (!handled) {
            finish()
        }
    }

    /**
     * findItem gives null for an id not in the drawer menu. Because the return type is non-null,
     * that case throws here rather than in the caller.
     */
    fun findMenuItem(@IdRes id: Int): MenuItem {
        return viewBinding.navigation.menu.findItem(id)
    }
}
