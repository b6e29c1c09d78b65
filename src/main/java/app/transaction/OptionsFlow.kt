package transaction

suspend fun TransactionContext.optionsFlow(): Step {
    // Options loading runs through FlowSteps.runGuarded with the flag set to true.
    return FlowSteps.runGuarded(this, true) { optionsLoadFlow() }
}
