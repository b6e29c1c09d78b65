package app.flow

import transaction.Event
import transaction.Transaction2
import transaction.checkActivityState
import transaction.pollAgain
import transaction.runWithRetry

/** The guards the payment flow's steps run under. */
object FlowSupport {

    /**
     * Runs [block]; a backend error 500 turns into another poll ([screen] for the screen poll), any
     * other failure is rethrown.
     */
    @JvmStatic
    suspend fun runGuarded(context: Transaction2, screen: Boolean, block: suspend () -> Event): Event =
        context.runWithRetry(screen, block)

    /** The failure event that ends the step when the activity can't run it; null when it can. */
    @JvmStatic
    fun checkFailed(context: Transaction2): Event? = context.checkActivityState()

    /**
     * The transaction is still processing: polls again after a wait, or fails with [code] once the
     * polls are used up.
     */
    @JvmStatic
    suspend fun complete(context: Transaction2, screen: Boolean, code: Int, cause: Exception?): Event =
        context.pollAgain(screen, code, cause)

    /** The failure event of the built error, with the event [flags] (ResponseMappers.toEventResult). */
    @JvmStatic
    fun createRequestState(builder: app.error.AppErrorSource, flags: Int): Event.Fault =
        app.parser.ResponseMappers.toEventResult(builder, flags)

    /** The transaction the flow ran (Transaction2.getTransaction). */
    @JvmStatic
    fun transactionOf(context: Transaction2): app.payment2.Transaction2 = context.transaction
}
