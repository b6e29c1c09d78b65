/*
 * Subscribes to the task's event hub for events of `type` once the task starts, and passes each
 * event through the subclass's `filter`, dispatching any resulting entity back to the task. The
 * absolute offset of the first event becomes a baseline. Later events with a smaller absolute
 * offset are logged and rejected before `filter` runs. `dispose` hands the collecting job to
 * `sendIfNotNull` and clears the baseline, so the next start records a new one.
 */
package app.flow2

import app.core.Disposable
import app.log.LazyRecord
import app.payment2.Deployment
import app.request.Timed
import app.flow.FlowEntity
import app.util.toDebugString
import kotlinx.coroutines.Job
import kotlin.math.abs

internal abstract class PushFlowSource<M : Context2, A : FlowEntity, T : Timed>(

internal val type: Class<T>

) : Listener<A>, Disposable {

override fun isEnabled() = this.done

private var done = false

@Volatile private var job: Job? = null

/**
 * Absolute offset of the first event seen since the last dispose, where 0 means no baseline yet;
 * with offsets 40, -60, 30 the baseline is 40, 60 passes and 30 is rejected.
 */
private var lastDelay = 0L

override fun dispose(mode: Disposable.DisposeMode, release: Deployment?) {
done = mode.disposesState()

sendIfNotNull(job, mode, release)
job = null
lastDelay = 0L
}

override fun onStart(task: Task2<*, A>, release: Deployment) {
val scheduler = task.map.scheduler.eventHub()
if(scheduler != null) {
// A subscription is launched only when the scheduler has an event hub; otherwise no job exists and
// nothing is collected.
job = task.coroutines().launch(0, task.name) {
collectInto(scheduler.subscribe(type, true)) { e ->
val delay = abs(e.offset)
if(lastDelay == 0L) {
lastDelay = delay
} else if(delay < lastDelay) {
// Skip events whose offset is below the first one recorded
val logger = task.logger()
if(logger != null && logger.isLoggable(5)) {
val record = logger.record(arrayOf<Any?>(delay, lastDelay, e, task),
"__3103E0DD0C548E9F4BB4A7FAA9B094B2DA0DA2E21C411CCB8A5C50583F57B3E9ED4E2114A1050EBC0470020C0326B661__%d__0EA169F0AE171C52C92001CAF67DDEBE__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s")
if(record is LazyRecord) {
logger.logLazy(5, record, logger.context())
} else if(record != null) {
logger.log(5, record, logger.context())
}
}
// A rejected event yields false to `collectInto` instead of a flag from `filter`.
return@collectInto false
}

// `filter` returns the flag handed back to `collectInto` and an optional entity; a null entity is
// only logged.
val (propagate, event) = filter(task as Task2<M, A>, e)
if(event != null) {
task.dispatchTo(event, this@PushFlowSource)
} else {
val logger = task.logger()
if(logger != null && logger.isLoggable(2)) {
val record = logger.record(arrayOf<Any?>(propagate, e, task),
"__3103E0DD0C548E9F4BB4A7FAA9B094B2DA0DA2E21C411CCB8A5C50583F57B3E9DD910260EC34A639C6231A0DA21B5D3B__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s")
if(record is LazyRecord) {
logger.logLazy(2, record, logger.context())
} else if(record != null) {
logger.log(2, record, logger.context())
}
}
}

propagate
}
}
}
}

override fun onFail(task: Task2<*, A>, release: Deployment, cause: Any?) {
dispose()
}

abstract fun filter(task: Task2<M, A>, value: T): Pair<Boolean, A?>

override fun toString(): String {
return toDebugString(this, arrayOf(null, job), false)
}
}
