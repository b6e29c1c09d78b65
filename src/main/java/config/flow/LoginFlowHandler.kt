/*
 * Login counterpart of FlowStateHandler. It reports state changes and the one-shot SUBSCRIBED and
 * ACTIVE markers through shared Ref cells. With autoConfirm and a CharsProblem or Message2 item,
 * it looks up a token for the login machine's tag. It then either dispatches an error event or
 * passes the listener a kind code together with the token. On a final state, it reports the
 * failure or the interactive flag and releases holder.transaction.
 */
package config.flow

import app.config.PriorityTwentyCodes.PriorityTwentyCodesValues
import app.connect.IdPair
import app.core.TokenProvider
import app.error.AppError
import app.payment2.Deployment
import app.payment2.Tier
import failure.Failure
import kotlin.jvm.internal.Ref
import login.flow.LoginEvent
import login.flow.LoginFlowImpl
import login.flow.LoginManager
import payment.flow.Transaction2 as LoginTransaction
import payment.flow.Problem

internal class LoginFlowHandler(
    private val lastState: Ref.ObjectRef<LoginTransaction.TransactionState2>,
    private val subscribedFlag: Ref.BooleanRef,
    private val listener: (IdPair, Any?) -> Unit,
    private val activeFlag: Ref.BooleanRef,
    private val notifyState: Boolean,
    private val autoConfirm: Boolean,
    private val provider: LoginFlowImpl,
    private val finder: TokenProvider,
    private val fallbackProvider: LoginManager,
    private val holder: PaymentHandler,
    private val source: Tier,
) : (LoginTransaction) -> Boolean {

    override fun invoke(ev: LoginTransaction): Boolean {
        // Only a change of state notifies; there is no store exception here, and ABORTED also
        // notifies.
        if (ev.state != lastState.element
        ) {
            lastState.element = ev.state
            if (subscribedFlag.element && ev.operation.isAuthorizedBy(Deployment.APP)) {
                subscribedFlag.element = false
                listener(PriorityTwentyCodesValues.code150, "SUBSCRIBED")
            }
            if (activeFlag.element && ev.operation.isEligible(null)) {
                activeFlag.element = false
                listener(PriorityTwentyCodesValues.code150, "ACTIVE")
            }
            if (notifyState) {
                listener(PriorityTwentyCodesValues.code150, lastState.element.toString())
            }
        }
        return if (autoConfirm && (ev.hasItem(Problem.CharsProblem::class) || ev.hasItem(Problem.Message2::class))) {
            // Inside this branch, provider names the token found and shadows the LoginFlowImpl
            // field.
            val position = provider.machine.tag
            val provider = finder.getTokenFor(position)
            if (provider == null) {
                // With no token, the step gets an AppError in space 11500 with code 565 and a
                // local source. Its message is the tag's name, or null when there is no tag. The
                // branch still returns true.
                ev.operation.dispatch(
                    ev = LoginEvent.ErrorResult(
                        AppError(
                            message = position?.name,
                            space = 11500,
                            code = 565,
                            source = Tier.LOCAL,
                        ),
                    ),
                )
            } else {
                // Kind codes: when CharsProblem is the last item, FIRST gives 0, INVALID gives 1
                // and any other verdict gives 3. Every other case, such as Message2, gives 2.
                val x = if (ev.hasLastItem(Problem.CharsProblem::class)) {
                    val step = ev.step
                    // Because of generic erasure, the cast checks only that detail is a Pair, not
                    // its element types.
                    val detail = try {
                        (step as LoginTransaction.StateUpdate.Pending).detail as Pair<Problem.CharsProblem.Verdict, Failure?>
                    } catch (e: Exception) {
                        throw IllegalArgumentException("$step != ${Pair::class.java}: ${e.message}", e)
                    }
                    when (detail.first) {
                        Problem.CharsProblem.Verdict.FIRST -> 0
                        Problem.CharsProblem.Verdict.INVALID -> 1
                        else -> 3
                    }
                } else {
                    2
                }

                listener(PriorityTwentyCodesValues.code3100, Pair(x, provider))
            }
            true
        } else {
            if (ev.state.final) {
                // Without a failure, the value is the manager's isInteractive result.
                val value = ev.failure() ?: fallbackProvider.isInteractive()

                // Unlike FlowStateHandler, the result is reported even for ABORTED.
                listener(PriorityTwentyCodesValues.code200, value)
                // A local source passes null to checkState, and the transaction is then released.
                holder.transaction?.checkState(
                    v = if (source.local) null else value,
                )
                holder.transaction = null
            }
            false
        }
    }
}
