/*
 * Builds the settings screen, feeding it from two view models: a fragment-scoped one for the
 * toggles and labels, and an activity-scoped one for the active store name. onViewCreated
 * registers the result launcher, wires click listeners on the binding, then starts two collectors
 * that redraw the views on every state emission. Developer-mode rows are shown or hidden together
 * from one flag, and each switch is re-set with a fresh toggle listener on every emission. The
 * log-level dialog is kept in a field so onDestroyView can dismiss it with the view.
 */
package io.renbeza.ui.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.callback.ReadUntil
import app.payment.ui.createTitledDialogBuilder
import app.payment.ui.launchInLifecycle
import app.payment.ui.setCheckedSilently
import app.payment.ui.showDialogWith
import app.ui.listeners.SettingsLongClickListener
import app.ui.main.DialogClickListener
import io.renbeza.ui.main.MainViewModel
import io.renbeza.ui.main.R
import io.renbeza.ui.main.databinding.FragmentSettingsBinding
import navigation.AppNavigator
import ui.settings.listeners.AlertToggleListener
import ui.settings.listeners.AppSwitchToggleListener
import ui.settings.listeners.CloudPushToggleListener
import ui.settings.listeners.CloudSwitchToggleListener
import ui.settings.listeners.DebugToggleListener
import ui.settings.listeners.DeepLinkToggleListener
import ui.settings.listeners.FailureViewToggleListener
import ui.settings.listeners.HiltInjectedFragment
import ui.settings.listeners.PreInitToggleListener
import ui.settings.listeners.PushToggleListener
import ui.settings.listeners.SafeModeToggleListener
import ui.settings.listeners.SettingsChoiceClickListener
import ui.settings.listeners.SettingsClickListener
import ui.settings.listeners.TestFeature1ToggleListener
import ui.settings.listeners.TraceKernelToggleListener
import ui.settings.listeners.TracePinToggleListener
import ui.settings.listeners.TraceSamToggleListener
import ui.settings.listeners.TraceToggleListener

class SettingsFragment : HiltInjectedFragment<FragmentSettingsBinding>() {

    /**
     * Scoped to this fragment by viewModels, so its state is rebuilt when the fragment itself is
     * recreated, not shared with other screens.
     */
    val settingsViewModel: SettingsViewModel by viewModels()
    /**
     * Scoped to the host activity by activityViewModels, so the active store state is shared with
     * whatever else in that activity reads it.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Must be assigned before onViewCreated runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: AppNavigator
    /**
     * Null until onViewCreated registers it, so configLauncher also yields null before then.
     */
    private var resultLauncher: ActivityResultLauncher<Long>? = null

    /** The store config screen's launcher, under the name the store dialog's confirm click reads. */
    val configLauncher: ActivityResultLauncher<Long>?
        get() = resultLauncher
    /**
     * Held so onDestroyView can dismiss the last dialog shown; the field keeps its value after
     * dismissal.
     */
    @JvmField var logLevelDialog: AlertDialog? = null

    /**
     * Index 0 is the fallback label; indexes 1 to 5 are reached only from levels 2 to 6 in
     * getLogLevelName.
     */
    private val logLevelNames = arrayOf("Default", "Verbose", "Debug", "Info", "Warning", "Error")
    /**
     * Public and a JvmField so code outside this class can read it directly; index 0 is the
     * fallback label used when the strategy matches none of the three ReadUntil cases below.
     */
    @JvmField val cardAwaitNames =
        arrayOf("Default", "Until card read", "Until card removed", "Until card removed on pin only")

    /**
     * Maps a numeric level to its label by level minus one for levels 2 to 6; null and any other
     * number, such as 0, 1 or 7, fall to "Default".
     */
    private fun getLogLevelName(level: Int?): String = when (level) {
        2 -> logLevelNames[1]  // Verbose
        3 -> logLevelNames[2]  // Debug
        4 -> logLevelNames[3]  // Info
        5 -> logLevelNames[4]  // Warning
        6 -> logLevelNames[5]  // Error
        else -> logLevelNames[0] // Default
    }

    /**
     * Shows the same logLevelNames array as the list items, so a picked index lines up with the
     * labels drawn by getLogLevelName.
     */
    fun showLogLevelDialog(type: SettingsViewModel.VerificationMethod?) {
        val builder = requireContext().createTitledDialogBuilder(R.string.main_settings_log_level_label)
        // The fragment, the given type and the constant 2 are handed to DialogClickListener, which
        // handles the picked item.
        builder.setItems(logLevelNames, DialogClickListener(this, type, 2))
        // Storing the returned dialog lets onDestroyView close it if the view goes away while it
        // is open.
        logLevelDialog = builder.showDialogWith { }
    }

    // The launcher's result is not used.
    private fun onResult(result: Boolean) {
    }

    /**
     * The inflated binding is passed to attachBinding, whose return value is the root view handed
     * back to the framework.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachBinding(FragmentSettingsBinding.inflate(inflater, container, false))

    /**
     * Dismissing here keeps an open log-level dialog from outliving the view it was shown over.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        logLevelDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before any click listener is attached, so configLauncher is already non-null
        // when a row click can reach it.
        resultLauncher = navigator.registerForResult(this, ::onResult)

        binding.apply {
            versionTextView.text = mainViewModel.deviceLabel()

            // SettingsClickListener and SettingsChoiceClickListener each take a number, and the
            // same number appears under both, as 0 here and on rotationIntervalLayout, so the
            // listener class and number together pick the action.
            activeStoreLayout.setOnClickListener(SettingsClickListener(this@SettingsFragment, 0))
            language.setOnClickListener(SettingsChoiceClickListener(this@SettingsFragment, 1))
            reloadConfig.setOnClickListener(SettingsClickListener(this@SettingsFragment, 1))
            appEvent.setOnClickListener(SettingsChoiceClickListener(this@SettingsFragment, 2))
            infoTextView.setOnClickListener(SettingsClickListener(this@SettingsFragment, 2))
            cardAwaitStrategyLayout.setOnClickListener(SettingsChoiceClickListener(this@SettingsFragment, 3))
            logLevelLayout.setOnClickListener(SettingsClickListener(this@SettingsFragment, 3))
            samLogLevelLayout.setOnClickListener(SettingsChoiceClickListener(this@SettingsFragment, 4))
            pinLogLevelLayout.setOnClickListener(SettingsClickListener(this@SettingsFragment, 4))
            kernelLogLevelLayout.setOnClickListener(SettingsChoiceClickListener(this@SettingsFragment, 5))
            rotationIntervalLayout.setOnClickListener(SettingsChoiceClickListener(this@SettingsFragment, 0))

            // The version label also takes a long click, handled by SettingsLongClickListener with
            // the number 2.
            versionTextView.setOnLongClickListener(SettingsLongClickListener(this@SettingsFragment, 2))
        }

        // Both collectors are started with viewLifecycleOwner rather than the fragment, tying them
        // to the view's lifecycle instead of the fragment's.
        val mainState = mainViewModel.state
        // A null activeStore leaves the store name text as it was, so it keeps the last non-null
        // name.
        launchInLifecycle(viewLifecycleOwner) {
            mainState.collect { state ->
                state.activeStore?.let { binding.activeStoreName.text = it.name }
            }
        }

        // Each emission redraws every row below in full, so all rows always reflect the latest
        // state as a whole.
        val settingsState = settingsViewModel.state
        launchInLifecycle(viewLifecycleOwner) {
            settingsState
                .collect { state ->
                    binding.apply {
                        // Visibility Logic
                        settingAppSwitch.isVisible = state.developerMode
                        // All developer-only rows share the single developerMode flag, so turning
                        // it off hides every one of them at once.
                        settingCloudSwitch.isVisible = state.developerMode
                        settingCloudPush.isVisible = state.developerMode
                        settingDeepLink.isVisible = state.developerMode
                        cardAwaitStrategyLayout.isVisible = state.developerMode
                        settingPreInit.isVisible = state.developerMode
                        settingDebug.isVisible = state.developerMode
                        settingTrace.isVisible = state.developerMode
                        settingTraceSam.isVisible = state.developerMode
                        settingTracePin.isVisible = state.developerMode
                        settingTraceKernel.isVisible = state.developerMode
                        pushSwitch.isVisible = state.developerMode
                        logLevelLayout.isVisible = state.developerMode
                        samLogLevelLayout.isVisible = state.developerMode
                        pinLogLevelLayout.isVisible = state.developerMode
                        kernelLogLevelLayout.isVisible = state.developerMode
                        rotationIntervalLayout.isVisible = state.developerMode
                        safeMode.isVisible = state.developerMode
                        settingToast.isVisible = state.developerMode
                        settingFailureView.isVisible = state.developerMode
                        testFeature1Switch.isVisible = state.developerMode

                        // State Logic
                        setCheckedSilently(
                            settingAppSwitch,
                            state.app,
                            AppSwitchToggleListener(this@SettingsFragment)
                        )
                        // Every emission builds a new listener object for each switch, so none of
                        // these listeners keeps state across emissions.
                        setCheckedSilently(
                            settingCloudSwitch,
                            state.cloud,
                            CloudSwitchToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            settingCloudPush,
                            state.cloudPush,
                            CloudPushToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            settingDeepLink,
                            state.deepLink,
                            DeepLinkToggleListener(this@SettingsFragment)
                        )
                        // Int.MIN_VALUE marks the toast as off; any other duration, including 0,
                        // shows the switch as on.
                        setCheckedSilently(
                            settingToast,
                            state.toastDuration != Int.MIN_VALUE,
                            AlertToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            settingPreInit,
                            state.preInit,
                            PreInitToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            settingDebug,
                            state.debug,
                            DebugToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            settingTrace,
                            state.trace,
                            TraceToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            settingTraceSam,
                            state.traceSam,
                            TraceSamToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            settingTracePin,
                            state.tracePin,
                            TracePinToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            settingTraceKernel,
                            state.traceKernel,
                            TraceKernelToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            pushSwitch,
                            state.push,
                            PushToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            settingFailureView,
                            state.failureView,
                            FailureViewToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            testFeature1Switch,
                            state.testFeature1,
                            TestFeature1ToggleListener(this@SettingsFragment)
                        )
                        setCheckedSilently(
                            safeMode,
                            state.safeMode,
                            SafeModeToggleListener(this@SettingsFragment)
                        )

                        // Any strategy outside the three listed cases, including null, shows
                        // "Default" from index 0.
                        settingCardAwaitStrategy.text = when (state.cardAwaitStrategy) {
                            ReadUntil.UNTIL_CARD_READ -> cardAwaitNames[1]
                            ReadUntil.UNTIL_CARD_REMOVED -> cardAwaitNames[2]
                            ReadUntil.UNTIL_CARD_REMOVED_ON_PIN -> cardAwaitNames[3]
                            else -> cardAwaitNames[0]
                        }

                        // For example, a logLevel of 4 shows "Info", while null shows "Default".
                        settingLogLevel.text = getLogLevelName(state.logLevel)
                        settingSamLogLevel.text = getLogLevelName(state.samLogLevel)
                        settingPinLogLevel.text = getLogLevelName(state.pinLogLevel)
                        settingKernelLogLevel.text = getLogLevelName(state.kernelLogLevel)
                        // A set interval shows as its plain number, so 30 reads "30"; null reads
                        // "Default".
                        settingRotationInterval.text = state.rotationInterval?.toString() ?: "Default"
                    }
                }
        }
    }
}
