/*
 * Collects an `ObservableState` flow on a coroutine owned by the task and turns qualifying
 * emissions into entities through the subclass's `createEvent`. `onStart` records the task and
 * launches only while `pending` is set. `refresh` sets `pending` and launches if a task is
 * recorded. `launchSubscription` does nothing while a job exists, and `dispose` clears the job so
 * a later start or refresh can relaunch.
 */
package app.flow2

import app.capability.ObservableState
import app.common2.Named
import app.core.Cancellable
import app.core.Disposable
import app.core.Disposable.DisposeMode
import app.flow.FlowEntity
import app.payment2.Deployment
import app.util.toDebugString
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector

internal abstract class RuntimeTraitFlowSource<A : FlowEntity, S, T : ObservableState<out S>>(

internal val state: T,

internal val mode: Int,

private val intervalMillis: Long,

private val mapper: ((T) -> Int)?,

private var pending: Boolean

) : Listener<A>, Cancellable, Disposable, Named {

override fun getName(): String = state.name

private var disposed = false

private var source: Task2<*, A>? = null

@Volatile private var job: Job? = null

/**
 * Holds the last seen `isUnavailable` flag, not a state value; null until the first emission.
 */
private var lastValue: Boolean? = null

private var lastTime: Long? = null

private var count: Int = 0

override fun isEnabled() = this.disposed

override fun dispose(mode: DisposeMode, release: Deployment?) {
this.disposed = mode.disposesState()
this.pending = false

sendIfNotNull(job, mode, release)
this.job = null

// The task is kept unless the mode clears state, so `refresh` can relaunch on it after a
// non-clearing dispose.
if(mode.clearsState()) {
this.source = null
}
}

abstract fun createEvent(event: Any?, propagate: Boolean, count: Int, mode: Int, state: T, intValue: Int?): A?

override fun onStart(task: Task2<*, A>, release: Deployment) {
this.source = task
if(this.pending) {
launchSubscription(task)
}
}

fun launchSubscription(task: Task2<*, A>) {
if(job != null) return

job = task.coroutines().launch(0, (task as? Named)?.name) {
val own = currentCoroutineContext()[Job]
val flow = state.asFlow(mode == 1)
flow.collect(Collector(task, own))
}
}

override fun onFail(task: Task2<*, A>, release: Deployment, cause: Any?) {
dispose(DisposeMode.CLEAR)
}

private inner class Collector(private val task: Task2<*, A>, private val own: Job?) : FlowCollector<Any?> {

override suspend fun emit(value: Any?) {
// Emissions from a coroutine that is no longer the current job, such as one that outlived a
// dispose, are ignored.
if(own !== this@RuntimeTraitFlowSource.job) {
return
}

val job = this@RuntimeTraitFlowSource.job; if(job == null || !job.isActive) {
return
}

val state = this@RuntimeTraitFlowSource.state
val isUnavailable = state.isUnavailable
val wasLastValueAvailable = lastValue == true
val stateValue = state.state
val isUnavailableChanged = isUnavailable != lastValue

// The first emission always updates and sets `lastTime`, so `lastTime!!` is non-null whenever it
// is read. With `intervalMillis` 1000, an available state unchanged since an update at t=0 updates
// again at t=1500 but not at t=800.
val updateRequired = lastValue == null ||
(!isUnavailable && !wasLastValueAvailable && System.currentTimeMillis() - lastTime!! >= intervalMillis) ||
isUnavailableChanged ||
value != stateValue

if(updateRequired) {
// The counter restarts at 0 on an unavailable update, so available updates after it yield 1, 2, 3.
count = if(isUnavailable) 0 else count + 1

val event = createEvent(value, isUnavailableChanged, count, mode, state, mapper?.invoke(state))
if(event != null) {
task.dispatchTo(event, this@RuntimeTraitFlowSource)
}
lastTime = System.currentTimeMillis()
}

lastValue = isUnavailable
}
}

fun refresh() {
// After a dispose that set `disposed`, refresh has no effect.
if(disposed) return
this.pending = true
val source = this.source
if(source != null) {
launchSubscription(source)
}
}

override fun toString(): String {
return toDebugString(this, arrayOf(state, job), false)
}
}
