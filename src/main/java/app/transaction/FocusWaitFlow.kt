/*
 * Polls up to six times for window focus on this transaction's activity, logging each miss and
 * asking FocusHelper to take focus, with 250 ms pauses between attempts. It returns a Focused
 * event as soon as focus is held or gained. It returns an activity-lost step if the activity is
 * gone. After the sixth miss it logs once more and returns a request asking the user for focus,
 * limited by the tap timeout.
 */
package transaction

import android.app.Activity
import debug.Describer
import flow.FlowEvent
import focus.FocusHelper
import io.renbeza.sdk.R
import kotlinx.coroutines.delay
import logging.Cause
import tracing.TraceScope
import util.Timing

suspend fun Transaction2.focusWaitFlow(): Any {
    val focusHelper = FocusHelper(chain)
    val state = chain.readerState()
    for (i in 1..6) {
        val holder = state.activityHolder
        // Focus counts as already held only when the reader state still points at this
        // transaction's own activity holder.
        if (holder == activityHolder) {
            if (activityHolder?.activity()?.hasWindowFocus() == true) {
                return FlowEvent.Focused("focus")
            }
        }
        val message = "no focus #$i"
        val exception = IllegalStateException(message)
        errorLog.log(
            5, Cause(exception),
            "__394CB458954EFEBEC902A86A0DA0C24CA2A4D7AC38E0A573CB5D8B1FB76087FF0AE316BDF5AC0D40E84D01E1E5C726E0__%d__1C004D06630578E7349964CCCCDCFDBA__%s__E7E3F9A43BDACA3C008D61BE0B85CE9752D41247AB72E02CE7F24BC7A6615006__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__",
            i, Describer.id(this), activityHolder, holder
        )
        val activity: Activity = activityHolder?.activity() ?: return FlowSteps.activityLost(this)
        if (focusHelper.requestFocus(activity, "card reader $message").second) {
            return FlowEvent.Focused("got focus")
        }
        // There is no pause after the sixth attempt, so the loop waits at most 5 × 250 ms in
        // total.
        if (i < 6) {
            val timer = Timing.start(null)
            delay(250L)
            Timing.stop(timer, null, false, 6)
        }
    }
    eventLog.log(
        5,
        "__B297EB369282213BA1670F9C57A0641F891B1E1E9BD25A052C849C3D74397985324B2D589E48413595D8AB16547D0C5740FDE3A574F845A36BF5D9EB4E34BA55__%s__E7E3F9A43BDACA3C008D61BE0B85CE9752D41247AB72E02CE7F24BC7A6615006__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__",
        Describer.id(this), activityHolder, state.activityHolder
    )
    return Event.Request(app.callback.PaymentEvent.Request::class, R.string.txn__focus_needed, TraceScope.LOCAL, context.timeouts.tapTimeout, null, null, 48)
}
