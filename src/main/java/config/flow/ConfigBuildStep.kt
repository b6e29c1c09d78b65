/*
 * Decides what a session does next during configuration: it takes the session's existing error or
 * builds a code-60 failure when the container's default state is not CONFIGURING. It then retries
 * after a delay, hands the failure to TaskBase.resolveLocal, or logs the flow details and finishes
 * with an empty event.
 */
package config.flow

import android.util.Log
import app.common2.ThreadUtils
import app.context.StateSource
import app.flow2.TaskBase
import flow.idOf
import id.TerminalState
import kotlinx.coroutines.delay
import transaction2.Signal

suspend fun Session.configBuildStep(): Signal {
    val sessionId = this.idOf()
    // An existing error wins, and the state check runs only when error is null; the built
    // failure's message puts the unexpected state after a "!".
    val err = error ?: run {
        val state = StateSource.getDefaultState(container)
        if (state != TerminalState.CONFIGURING) {
            val builder = createConfigBuilder()
            builder.setDetailedCode(60, false)
            builder.appendMessage(true, "!$state")
            builder.failure
        } else {
            null
        }
    }

    // retry only while the failure carries code 60 and the ticks stay below the holder's limit
    val condition = (err != null) && (err.detailedCode == 60 && count < holder.getRetries()!!)
    // INFO means no error, WARN means another attempt will follow, and ERROR means the failure is
    // final.
    val logLevel = if (err == null) {
        Log.INFO
    } else if (condition) {
        Log.WARN
    } else {
        Log.ERROR
    }

    if (err != null) {
        // The cause is attached only when no retry follows, so retried attempts log without it.
        this.sink.logErrorWithCause(
            logLevel,
            if (condition) null else err.cause,
            "__5B7238467DF6B06AC210EDFCFDAF19B121F39E7C2E556E1613A79BDD003190FACDED3904633BBD04DC6453B08853BC68__%s__9F8260C264EAF02DACA0C8929E148B88__%s__1C004D06630578E7349964CCCCDCFDBA__%s__B5F857AE0219DCB78CF3970D323E19D1__%s",
            sessionId, count, err, helpers.LocalError_.getCurrentTier(this),
        )
    }

    return if (!condition) {
        (if (err != null) {
            // This path also covers code 60 once count reaches the holder's retry limit.
            TaskBase.resolveLocal(holder, err)
        } else {
            val info = flow()
            sink.logFormatted(
                Log.INFO,
                "__3BB958C43387496C46D3F3CA5F9382957997AE48C50BBA9A7ADA22403990CB5E__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__4834E3632738515AE2FFB4EE06E5F91C__%s",
                sessionId, info.tier, info.scope(), info.entity, info.summary(false), info.channel(), helpers.LocalError_.getCurrentTier(this),
            )
            SessionEvent.EmptyEvent()
        }) as Signal
    } else {
        // Wait time grows linearly with count: count 2 waits 3000 ms, and count 0 does not wait.
        val delayMillis = count * 1500L
        val marker = ThreadUtils.enter(null)
        delay(delayMillis)
        ThreadUtils.exit(marker)
        // The same error rides in the event, so the next attempt sees it through the session.
        SessionEvent.ActivityEvent(err)
    }
}
