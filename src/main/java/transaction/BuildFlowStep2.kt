/*
 * Decides what follows a finished Transaction2 step. An existing blocker, or a terminal state
 * other than PROCESSING turned into a code 60 failure, is logged. It is then either resolved
 * through TaskBase.resolveLocal, or, while retries stay below context.count, waited on and
 * returned wrapped for another try. With no failure at all the flow restarts with Event.Start.
 */
package transaction

import id.TerminalState
import kotlinx.coroutines.delay
import app.flow2.TaskBase
import terminal.terminalState
import threads.cleanThreadName
import threads.setThreadNameOrDefault
import util.logId

@Suppress("SpellCheckingInspection")
internal suspend fun Transaction2.buildFlowStep2(b: Event.Wrapped?): Any {
    val id = this.logId
    var entity = this.blocker
    // The blocker wins; the chain's terminal state is consulted only when there is none.
    if (entity == null) {
        val state = this.chain.terminalState()
        if (state == TerminalState.PROCESSING) {
            entity = null
        } else {
            entity = this.transactionFailure(code = 60, message = "!" + state).build()
        }
    }
    val entity2 = entity
    // Only code 60 is retried, and only while the retry limit is not reached
    val isFinal = !(entity2?.code == 60 && this.retries < this.context.count)
    if (entity2 != null) {
        this.trace.logErrorWithCause(
            if (isFinal) 6 else 5,
            if (isFinal) entity2.cause else null,
            "__40A1519F998B4CC489B4BAA5F67165D7699BACBBB016FFE0B796A9FFC589F72307355F90BB05C92284A607CD802C29EC__%s__9F8260C264EAF02DACA0C8929E148B88__%s__1C004D06630578E7349964CCCCDCFDBA__%s__B5F857AE0219DCB78CF3970D323E19D1__%s",
            id, this.retries, entity2, this.chain.summary(null)
        )
    }
    // A null entity also counts as final, because its code is not 60.
    if (isFinal) {
        return if (entity2 != null) {
            TaskBase.resolveLocal(this.context, entity2)
        } else {
            this.trace.logFormatted(
                4,
                "__40A1519F998B4CC489B4BAA5F67165D7CED198FCD64FC7B6FD81A9193E0E5E1A__%s__9F8260C264EAF02DACA0C8929E148B88__%s__B5F857AE0219DCB78CF3970D323E19D1__%s",
                id, getFlow().entity, this.chain.summary(null)
            )
            Event.Start()
        }
    }
    // The wait grows with retries: retries 2 waits 2000 ms, and retries 0 does not wait at all.
    val wait = this.retries * 1000L
    val prev = cleanThreadName(null)
    delay(wait)
    setThreadNameOrDefault(prev)
    return Event.Wrapped(entity2)
}
