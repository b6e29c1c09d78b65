/*
 * Callback run for each Transaction2 update. It reports state changes and the SUBSCRIBED and
 * ACTIVE markers to the listener. With autoConfirm, it answers awaiting navigation, verdict and
 * indexed steps. On a final state, it reports the result and releases holder.transaction. The
 * caller shares lastState and the flags through Ref cells, so they persist across calls. It
 * returns true only when it answered an awaiting item.
 */
package config.flow

import app.config.PriorityTwentyCodes.PriorityTwentyCodesValues
import app.connect.IdPair
import app.payment2.Deployment
import app.payment2.Tier
import flow.containsPrivilege
import kotlin.jvm.internal.Ref
import transaction2.Outcome
import transaction2.Transaction2

internal class FlowStateHandler(
    private val lastState: Ref.ObjectRef<Transaction2.State>,
    private val subscribedFlag: Ref.BooleanRef,
    private val listener: (IdPair, Any?) -> Unit,
    private val activeFlag: Ref.BooleanRef,
    private val notifyState: Boolean,
    private val autoConfirm: Boolean,
    private val holder: PaymentHandler,
    private val source: Tier,
) : (Transaction2) -> Boolean {

    override fun invoke(ev: Transaction2): Boolean {
        // A repeated PROCESSING_BACKEND still passes when the transaction has a store, so its
        // notifications can repeat.
        if (ev.state != lastState.element ||
            (ev.hasStore() && ev.state == Transaction2.State.PROCESSING_BACKEND)
        ) {
            lastState.element = ev.state
            // ABORTED is recorded in lastState but sends no state notifications.
            if (lastState.element != Transaction2.State.ABORTED) {
                // Each flag is cleared before notifying, so each marker is sent once until the
                // flag is set true again.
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
        }
        // Only the first matching item is answered, in the order navigation, verdict, indexed.
        return if (autoConfirm && ev.hasItem(Outcome.Navigation::class)) {
            val step = ev.step
            // The step must be an Awaiting record holding a Triple; any other shape becomes an
            // IllegalArgumentException that names the step.
            val payload = try {
                (step as Transaction2.Record.Awaiting).payload as Triple<*, *, *>
            } catch (e: Exception) {
                throw IllegalArgumentException("$step != ${Triple::class.java}: ${e.message}", e)
            }
            // a pair in the third slot reports its first value when present
            val detail = (payload.third as? Pair<*, *>)?.first ?: payload.third
            listener(PriorityTwentyCodesValues.code1100, detail)
            true
        } else if (autoConfirm && ev.hasItem(Outcome.Verdict::class)) {
            // The result of containsPrivilege is ignored, and the event counts as handled anyway.
            ev.containsPrivilege(Outcome.Verdict("auto confirm remote", true))
            true
        } else if (autoConfirm && ev.hasItem(Outcome.Indexed::class)) {
            val holderStep = ev.step
            val payload = try {
                (holderStep as Transaction2.Record.Awaiting).payload
            } catch (e: Exception) {
                throw IllegalArgumentException("$holderStep != ${Any::class.java}: ${e.message}", e)
            }
            listener(PriorityTwentyCodesValues.code1200, payload)
            true
        } else {
            if (ev.state.final) {
                // A failure takes precedence over the successor's record, and value may be null.
                val value = ev.failure()
                    ?: ev.successor?.record()

                if (ev.state != Transaction2.State.ABORTED) {
                    listener(PriorityTwentyCodesValues.code200, value)
                }
                // A local source passes null to checkState instead of the value.
                holder.transaction?.checkState(
                    v = if (source.local) null else value,
                )
                // Clearing the transaction stops later final events from calling checkState again.
                holder.transaction = null
            }
            false
        }
    }
}
