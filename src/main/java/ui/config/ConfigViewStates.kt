package ui.config

import app.payment2.Record
import result.AsyncResult
import transaction2.Transaction2

/** The config screen's state with the given values replaced (the Kotlin form of copy$default). */
internal fun ConfigViewState.copy(
    configFlowModel: Transaction2? = this.configFlowModel,
    result: AsyncResult<List<Record>>? = this.storesResult,
    isLoading: Boolean = this.isLoading,
): ConfigViewState = ConfigViewState(configFlowModel, result, isLoading)
