package transaction

/*
 * The ends of the options steps (OptionsFlow.kt, OptionsLoadFlow.kt) on FlowSteps, each over the
 * payment flow's guard or poll that does it (TransactionFlowKt.kt).
 */

/**
 * Runs [block] under the payment flow's guard (runWithRetry): a backend error 500 turns into
 * another poll ([screen] for the screen poll), any other failure is rethrown. The steps run so
 * hand on the flow's own events (transaction.Event).
 */
internal suspend fun FlowSteps.runGuarded(transaction: Transaction2, screen: Boolean, block: suspend () -> Step): Step =
    transaction.runWithRetry(screen) { block() as Event }

/**
 * The step can't go on yet: polls again after a wait ([screen] for the screen poll), or fails with
 * [code] (and [cause]) once the polls are used up (pollAgain).
 */
internal suspend fun FlowSteps.failure(transaction: Transaction2, screen: Boolean, code: Int, cause: Exception?): Event =
    transaction.pollAgain(screen, code, cause)
