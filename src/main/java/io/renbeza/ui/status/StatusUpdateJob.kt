/*
 * Watches the view model's status events and publishes a fresh StatusViewState each time they
 * emit. On every emission it reads the validity of the provider, routing and limits configs and of
 * three named settings. If any check fails it publishes an Invalid state carrying every flag, and
 * otherwise it publishes the Valid singleton. The job keeps collecting until its coroutine is
 * cancelled or the flow completes.
 */
package io.renbeza.ui.status

import app.capability.CapabilityProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class StatusUpdateJob(private val viewModel: StatusViewModel) : suspend (CoroutineScope) -> Unit {

    /** The form the view model launches: the continuation slot of a suspend lambda is unused. */
    constructor(viewModel: StatusViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.statusEvents.observeEnabled(false).collect {

            val connectivityValid = viewModel.statusEvents.provider().providerConfig.isValid
            val nfcValid = viewModel.statusEvents.provider().routingConfig.isValid
            // Unlike the flags around it, true here means failure: a RESTRICTED routing state
            // makes the status invalid.
            val invalidAndroidBeam = viewModel.statusEvents.provider().routingConfig.state == CapabilityProvider.Availability.RESTRICTED
            val timeValid = viewModel.statusEvents.provider().limitsConfig.isValid

            // A setting that is not present counts as valid
            val notificationsValid = false != viewModel.statusEvents.find {
                it.name == viewModel.notificationHelper.name()
            }?.isValid
            val developmentSettingsValid = false != viewModel.statusEvents.find {
                it.name == "global.development_settings_enabled"
            }?.isValid
            val accessibilityValid = false != viewModel.statusEvents.find {
                it.name == "secure.accessibility_enabled"
            }?.isValid

            val state = when {
                !connectivityValid || !nfcValid || invalidAndroidBeam || !timeValid
                        || !notificationsValid || !developmentSettingsValid || !accessibilityValid -> StatusViewState.Status.Invalid(
                    connectivityValid,
                    nfcValid,
                    invalidAndroidBeam,
                    timeValid,
                    notificationsValid,
                    developmentSettingsValid,
                    accessibilityValid
                )
                else -> StatusViewState.Status.Valid.INSTANCE
            }
            // The whole state is replaced on each emission, so observers always see the latest
            // full set of flags.
            viewModel.state.value = StatusViewState(state)
        }
    }
}
