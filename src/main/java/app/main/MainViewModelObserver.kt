package app.main

import app.capability.CapabilityGroup
import app.capability.CapabilityProvider
import io.renbeza.ui.main.MainViewModel
import app.device.check.RuntimeRequirement
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MainViewModelObserver(private val stateFlow: CapabilityGroup<CapabilityProvider>, private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    /** The form MainViewModel launches: the requirement to watch, the view model, and the unused continuation slot. */
    @Suppress("UNCHECKED_CAST")
    constructor(check: RuntimeRequirement<*>, viewModel: MainViewModel, continuation: Continuation<*>?) :
        this(check as CapabilityGroup<CapabilityProvider>, viewModel)

    /** Runs as the body of the coroutine launched in the view model's scope. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The binding leaves out the provider whose name matches the status flow, so the status
        // flow's own state never feeds these flags.
        val availabilityPriority = stateFlow.resolveBinding { it.name != stateFlow.model.statusFlow.name }

        availabilityPriority.observeEnabled(false).collect {
            // The emitted value only triggers a re-evaluation of the current capabilities
            val capabilities = availabilityPriority.capabilities
            // True when at least one capability is not deprecated. An empty list gives false,
            // because all() is true on empty input.
            val containsMandatory = !capabilities.all { capability -> capability.isDeprecated }
            val containsDeprecated = capabilities.any { capability -> capability.isDeprecated }
            val isRoutingConfigReady = stateFlow.model.routingConfig.state == CapabilityProvider.Availability.RESTRICTED
            viewModel.viewState.value = viewModel.viewState.value.copy(
                mandatoryInvalidTraits = containsMandatory,
                isSalePermitted = containsDeprecated || isRoutingConfigReady
            )
        }
    }
}
