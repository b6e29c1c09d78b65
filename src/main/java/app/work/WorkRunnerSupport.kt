package app.work

import androidx.work.WorkerParameters
import app.metrics.Metric
import app.payment3.Revision
import id.TerminalState
import java.util.UUID

/*
 * What WorkRunner reads on a WorkerBase, a WorkResult and a worker's Metric: each over the member that holds it.
 */

/** The work spec the runner attaches before the run; WorkerBase shows it in describeState (extras). */
var WorkerBase<*>.revision: Revision?
    get() = extras
    set(value) {
        extras = value
    }

/** The WorkManager parameters the worker was created with. */
val WorkerBase<*>.parameters: WorkerParameters
    get() = workerParams

/** The WorkManager job id. */
val WorkerBase<*>.id: UUID
    get() = workerParams.id

/** Runs so far, the current one included (as describeState counts them). */
val WorkerBase<*>.attempts: Int
    get() = workerParams.runAttemptCount + 1

/** Whether this is one-time work with limited retries (the flag describeState and computeResult read). */
fun WorkerBase<*>.isScheduled(): Boolean = readBoolean()

/** The result of a failed or refused run: RETRY while retries remain, FAILURE after (computeResult). */
fun WorkerBase<*>.failureResult(): WorkResult = computeResult()

/** The worker's name for the log lines: its name and its tag's base name. */
fun WorkerBase<*>.label(): String = getStateName()

/** What marks the same work twice: two runs of one named worker never overlap. */
val WorkerBase<*>.sessionId: String
    get() = name

/** The key the crash guard counts the worker's entries under: its table name ("wrk_" + key). */
fun WorkerBase<*>.guardKey(): String = getTableName()

/** The deployment the work runs for (from the input data). */
fun WorkerBase<*>.transaction() = config

/** The worker's metric, keyed by its table name. */
fun WorkerBase<*>.metric(): Metric = getCache() as Metric

/** The name of the store that holds the worker's setup state (as WorkStateSupplier names it). */
val WorkerBase<*>.setupStoreName: String
    get() = getStateName()

/** The terminal state the running worker reports, null for none. */
fun WorkerBase<*>.state(): TerminalState? = state

/** Runs the work: its result and the value it produced. */
suspend fun WorkerBase<*>.run(): Pair<WorkResult, Any?> = work()

/** The code stored for a result (its label: SUCCESS, NO-OP, FAILURE, FATAL, RETRY). */
fun WorkResult.code(): String = label

/** SUCCESS and NO-OP. */
fun WorkResult.isPositive(): Boolean = isSuccess

/** Any result but RETRY: the work will not run again for it. */
fun WorkResult.isTerminal(): Boolean = this != WorkResult.RETRY

/** Whether the metric records now. */
fun Metric.isActive(): Boolean = isEnabled

/** Records the value's text under the key. */
fun Metric.setValue(value: Any?, key: String) = setObject(value, key)
