/*
 * Runs optionsLoadFlow inside FlowSteps.runGuarded, passing true.
 */
package transaction

suspend fun Transaction2.optionsFlow(): Step {
    return FlowSteps.runGuarded(this, true) { optionsLoadFlow() }
}
