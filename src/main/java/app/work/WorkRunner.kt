/*
 * Schedules WorkManager requests that all run one generic worker class. Each run is later resolved
 * to a concrete WorkerBase by the factory, using ids stored in the request's input data.
 * enqueueWork and enqueueChained build periodic and one-time unique requests, and buildInputData
 * writes the numeric-keyed inputs that the two runWork overloads read back. The public runWork
 * checks that an intent has arrived and, for one-time work, that the scheduling environment
 * matches; it then calls the inner runWork and startWork and updates the cached revision of the
 * schedule. startWork tracks active workers in runningWorkers and idToName, wraps the run in crash
 * guard enter and exit, and passes the outcome to finishWork.
 */
package app.work

import android.content.Intent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkQuery
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.cache.CacheOps
import app.cache.CacheRecord
import app.core.Disposable
import app.common2.NullSafeToString
import app.common2.ThreadUtils
import app.context.ClientInfo as EnvironmentStateImpl
import app.context.SessionHost
import id.PrivilegeHolder
import id.TerminalState
import app.cache.CacheManager as CrashGuardImpl
import app.helpers.ComposeUtils as ToStrings
import app.layout.constraint.WorkUtils
import log.Logger as LoggerFactory
import app.payment3.Item
import app.payment3.Revision
import app.requirement.Requirements
import app.core.Disposable.DisposeMode
import app.payment2.Deployment as Transaction
import failure.Failure
import app.tag.TagGenerator
import io.renbeza.sdk.RenbezaWorker
import log.DeferredMessage
import log.Logger
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * Instances are shared across threads. The collections are concurrent, and the session checks on
 * runningWorkers hold this object's monitor. Both enqueue methods run their bodies inside
 * ThreadUtils.locked(this).
 */
class WorkRunner(

        /**
         * The environment.
         */
        @JvmField val environment: SessionHost,

        /**
         * The work manager implementation.
         */
        val workManager: WorkManagerImpl,

        /**
         * Supplies new workers.
         */
        val workerFactory: (Int, WorkerParameters) -> WorkerBase<*>?,

        /**
         * Invoked on state refreshes.
         */
        val listener: (WorkScheduler, Boolean) -> Unit

) : WorkScheduler, Disposable {

    /**
     * For logging.
     */
    @JvmField val logger: Logger = (environment.logging() as LoggerFactory).create("wrk")

    /**
     * Known unique work names.
     */
    @JvmField val uniqueNames = ConcurrentHashMap<String, Int>()

    /**
     * The work currently running.
     */
    @JvmField val runningWorkers = ConcurrentLinkedQueue<WorkerBase<*>>()

    /**
     * Names of running work by id.
     */
    @JvmField val idToName = ConcurrentHashMap<UUID, String>()

    /**
     * Whether we should recheck state when running work drains.
     */
    var needsRecheck = false

    /**
     * Whether we have been cleared.
     */
    var cleared = false

    /**
     * Whether an intent has been received.
     */
    var intentReceived = false

    /**
     * @see WorkScheduler.isEnabled
     */
    override fun isEnabled(): Boolean = cleared

    override fun isCancelled(): Boolean = cleared

    /**
     * @see Disposable.dispose
     */
    override fun dispose(mode: DisposeMode, trans: Transaction) {
        // Only CLEAR mode marks the runner cleared and cancels its tagged work; every other
        // dispose mode leaves scheduled work in place.
        if (mode == DisposeMode.CLEAR) {
            cleared = true
            cancel()
        }
    }

    /**
     * Enqueues periodic work for the given worker.
     *
     * @param replaceExisting replace existing work in queue
     * @param interval repeat interval
     * @param requiresDeviceIdle whether the device must be idle
     */
    override fun enqueueWork(identifier: Int, className: String, replaceExisting: Boolean, interval: Long,
                             unit: TimeUnit, requiresDeviceIdle: Boolean,
                             block: ((MutableMap<Int, Any>) -> Unit)?): Operation {
        return ThreadUtils.locked(this) {
            // Every request runs RenbezaWorker. The concrete worker is chosen later by
            // workerFactory from the id in the input data.
            val builder = PeriodicWorkRequest.Builder(RenbezaWorker::class.java, interval, unit)
            // The runner's log tag also serves as the work tag, which cancel and observeQuery use
            // to find every request built here.
            builder.addTag(logger.tag)
            // Periodic runs require a connected network and, when requiresDeviceIdle is set, an
            // idle device.
            builder.setConstraints(Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresDeviceIdle(requiresDeviceIdle)
                    .build())
            // Periodic work uses the positive form of the identifier, and enqueueChained uses the
            // negative form, so the same identifier yields distinct unique names for each kind;
            // identifier -7 becomes 7 here and -7 there.
            val id = Math.abs(identifier)
            val workName = WorkUtils.uniqueName(id, className)
            val label = WorkUtils.shortName(workName)
            // The interval is passed in milliseconds, and its presence marks the inputs as
            // periodic; an interval of 15 minutes is stored as 900000.
            val input = buildInputData(id, workName, null, builder, null, block,
                    TimeUnit.MILLISECONDS.convert(interval, unit))
            if (logger.isLoggable(3)) {
                val message = logger.message(arrayOf<Any?>(label, input, interval, unit, this@WorkRunner),
                        "__47A917DDA3A84D04FDF86033D6AD976FB1066D819A54C568F4526DBEEEF29E8F__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%d %s__1C004D06630578E7349964CCCCDCFDBA__%s")
                if (message is DeferredMessage) {
                    logger.logDeferred(3, message, logger.tag)
                } else if (message != null) {
                    logger.logMessage(3, message, logger.tag)
                }
            }

            // a replaced schedule starts over with a fresh work spec
            val policy: ExistingPeriodicWorkPolicy
            if (replaceExisting) {
                // Writing null under the revision key clears the stored work spec, so workSpec
                // creates a fresh Revision on the next run.
                record(workName, false).write(554808379, null, CacheOps.revisionWriter)
                policy = ExistingPeriodicWorkPolicy.REPLACE
            } else {
                policy = ExistingPeriodicWorkPolicy.KEEP
            }
            val request = builder.build()
            // Under KEEP, WorkManager keeps an existing schedule of this name and drops the new
            // request, so the id in the log label gets a trailing "?" to show that the request may
            // never run.
            val requestId: Any = if (policy == ExistingPeriodicWorkPolicy.KEEP) "${request.id}?" else request.id
            // Enqueuing by unique name keeps at most one periodic schedule per workName.
            val workOperation = workManager.enqueueUniquePeriodicWork(workName, policy, request)
            // The failure handler receives the work name, the original identifier and the labelled
            // request id of the schedule that was attempted.
            WorkUtils.observe(workOperation, "schedule $policy $label $requestId", logger,
                    ScheduleFailure(this@WorkRunner, workName, identifier, requestId, label))
            workOperation
        }
    }

    /**
     * Enqueues one time work for the given worker, replacing any existing work.
     */
    override fun enqueueChained(identifier: Int, failure: app.tag.Tag2?, className: String?, requestCode: Int,
                                    backoffPolicy: BackoffPolicy?,
                                    block: ((MutableMap<Int, Any>) -> Unit)?): Operation {
        return ThreadUtils.locked(this) {
            val builder = OneTimeWorkRequest.Builder(RenbezaWorker::class.java)
            builder.addTag(logger.tag)
            // Retries back off from an initial delay of 10000 ms, exponentially unless the caller
            // passes another policy.
            builder.setBackoffCriteria(backoffPolicy ?: BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            builder.setConstraints(Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build())
            // The negated absolute value keeps one-time work names apart from periodic ones built
            // from the same identifier.
            val id = -Math.abs(identifier)
            val workName = WorkUtils.uniqueName(id, className)
            val label = WorkUtils.shortName(workName)
            // No interval is passed, so buildInputData treats the request as one-time: it binds
            // the request to this environment, derives a tag and stores the request code.
            val input = buildInputData(id, workName, failure, builder, requestCode, block, null)
            if (logger.isLoggable(4)) {
                val message = logger.message(arrayOf<Any?>(label, input, this@WorkRunner),
                        "__7E636A7BB36F38F9DEA3D09255FE0BC8__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s")
                if (message is DeferredMessage) {
                    logger.logDeferred(4, message, logger.tag)
                } else if (message != null) {
                    logger.logMessage(4, message, logger.tag)
                }
            }
            val request = builder.build()
            val requestId = request.id
            // REPLACE cancels any pending or running one-time work of the same name, so only the
            // newest request for each workName survives.
            val workOperation = workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE,
                    listOf(request))
            // Uses the same observe pattern as enqueueWork, with a RunFailure keyed by the request
            // id.
            WorkUtils.observe(workOperation, "run $label $requestId", logger,
                    RunFailure(this@WorkRunner, requestId, label))
            workOperation
        }
    }

    /**
     * Builds the input data of the given request, returning the values put.
     */
    fun buildInputData(id: Int, workName: String, failure: app.tag.Tag2?, builder: WorkRequest.Builder<*, *>,
                       requestCode: Int?, block: ((MutableMap<Int, Any>) -> Unit)?,
                       intervalMillis: Long?): HashMap<String, Any?> {

        // extended inputs
        val extended = HashMap<Int, Any>()
        // The block fills a map with integer keys. If it throws, the error is logged, and any
        // entries put before the throw are still copied below.
        if (block != null) {
            try {
                block(extended)
            } catch (t: Throwable) {
                logger.logThrowable(6, t,
                        "__E8199AB52FF3F40A6386FA3570FDA9BE412771E7503E9B06EF3152E862B3DA6807EEE0A2A13EA1D3029A113167CBDB0CF8C68764E7D65F7BD90BE4C5696C1153__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                        workName, failure)
            }
        }

        // input data keys are stringified numeric ids, values are stored as primitives or strings
        val data = HashMap<String, Any?>()
        // Only Int, Long, Boolean and String values pass through unchanged. An enum is stored by
        // its name and any other value by toString, so TimeUnit.SECONDS becomes "SECONDS" and a
        // Double 1.5 becomes "1.5".
        for ((key, item) in extended) {
            var value: Any = item
            val type = value::class
            if (type != Int::class && type != Long::class && type != Boolean::class && type != String::class) {
                value = if (type.java.isEnum) {
                    (value as Enum<*>).name
                } else {
                    value.toString()
                }
            }
            // Keys are stringified because Data keys are strings; key 42 becomes "42".
            data[key.toString()] = value
        }
        // The fixed inputs are written after the block's entries, so a block key that collides
        // with one of them is overwritten.
        val oneTime = intervalMillis == null
        // Key 1062820212 holds the id that the inner runWork reads back to ask workerFactory for
        // the worker.
        data[1062820212.toString()] = id
        data[1672330739.toString()] = workName
        // The fingerprint is stored so that a later run which cannot create its worker can log it
        // next to the current fingerprint.
        data[1709129840.toString()] = environmentFingerprint()
        data[469592611.toString()] = oneTime
        // One-time work records the identity hash of the scheduling environment, and the public
        // runWork rejects the run when it differs. Periodic work stores 0 and is never checked.
        data[925038790.toString()] = if (oneTime) System.identityHashCode(environment) else 0
        data[(-296078291).toString()] = intervalMillis ?: 0L
        if (oneTime) {
            // Only one-time work carries a tag, derived from the failure argument.
            data[(-1098071535).toString()] = TagGenerator.derive(failure, "wrk", 0).value
        }
        // The request code is stored only for one-time work, and only when one is given.
        if (oneTime && requestCode != null) {
            data[(-323758418).toString()] = requestCode
        }
        // The same map that was put into Data is returned, so callers log exactly the inputs the
        // request carries.
        builder.setInputData(Data.Builder().putAll(data).build())
        return data
    }

    /**
     * Runs the work described by the given parameters.
     */
    suspend fun runWork(parameters: WorkerParameters, revision: Revision): WorkResult {
        // The thread is renamed for the run and renamed back in the finally block, whichever path
        // exits.
        val threadName = ThreadUtils.rename("wrk")
        try {

            // extract work id
            val input = parameters.inputData
            // Int.MIN_VALUE marks a missing id. Such input cannot be mapped to a worker, so it
            // fails with FATAL.
            val workId = input.getInt(1062820212.toString(), Int.MIN_VALUE)
            if (workId == Int.MIN_VALUE) {
                logger.log(6,
                        "__ADFDF9B2AA0B42A7ABB463F876DC07D8C72AF0DAD540582F79BA830E711DCA15__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                        input, this)
                return WorkResult.FATAL
            }

            // obtain worker
            val worker = try {
                // A null from the factory is turned into an exception, so an unknown id and a
                // throwing factory share one handler.
                workerFactory(workId, parameters)?.also { it.revision = revision }
                        ?: throw IllegalArgumentException("no such work: $workId")
            } catch (t: Throwable) {
                // Setting needsRecheck asks the finally block below to refresh state once no work
                // remains running.
                needsRecheck = true
                val fingerprint = environmentFingerprint()
                // A missing or blank scheduled fingerprint is shown as "N/A". Logging it beside
                // the current one shows whether the environment changed since scheduling.
                val scheduledFingerprint = input.getString(1709129840.toString())
                        ?.takeUnless { it.isBlank() } ?: "N/A"
                logger.logThrowable(6, t,
                        "__C59912DEF7D12D0694C2240EF824DD8F6007D81C8A1AC787BA5CD8E0AA1E9CD2__%s__32A2BE5BEDBC687AE04042D6D5977858__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                        workId, fingerprint, scheduledFingerprint, input, this)
                return WorkResult.FATAL
            }
            val metric = worker.metric()
            // The metric is switched on only if it is not already active, and it records attempts
            // and entity for this run; it is switched off after the result is stored.
            if (metric != null && !metric.isActive()) {
                metric.setEnabled(true)
                metric.setInt("wrk_attempts", worker.attempts)
                metric.setValue(worker.transaction(), "wrk_entity")
            }

            // run work
            val result = try {
                // Anything thrown out of startWork becomes the worker's failure result instead of
                // escaping runWork.
                startWork(worker)
            } catch (t: Throwable) {
                val fallback = worker.failureResult()
                logger.logThrowable(6, t,
                        "__6390F9E38F40867B9CA3C95446879D6B2C89F6B0C17E6FAB8C105CFA7ED6B4BBF20C909A3F9EB81E48E67A512A9B14E5__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__B5F857AE0219DCB78CF3970D323E19D1__%s",
                        worker.label(), worker, fallback, environment.describe(null))
                fallback
            }

            // store result
            record(worker.name, false).set(2120169562, result.code())
            setupStateStore(worker)
            val finished = worker.metric()
            if (finished != null && finished.isActive()) {
                try {
                    // The finally block turns the metric off even if recording the result throws.
                    finished.setValue(result, "wrk_result")
                } finally {
                    finished.setEnabled(false)
                }
            }
            return result
        } finally {

            // recheck state
            if (runningWorkers.isEmpty() && needsRecheck) {
                needsRecheck = false
                refreshState(true)
            }

            ThreadUtils.rename(threadName)
        }
    }

    /**
     * Starts the work.
     */
    suspend fun startWork(worker: WorkerBase<*>): WorkResult {

        // ensure requirements met
        val denial = Requirements.check(environment, worker.requirement, handler = RequirementHandler)
        // A failed requirement check returns the worker's failure result before any tracking state
        // is touched.
        if (denial != null) {
            val result = worker.failureResult()
            logger.logThrowable(5, denial.throwable,
                    "__0EE9781FEFE7AA9BB6C771F07310C609F31C5DF149CCB5727C3AFD2AC0273A326559B1F662F59CC61D24DD34794451C4__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__B5F857AE0219DCB78CF3970D323E19D1__%s",
                    worker.label(), denial, worker, result, environment.describe(null), describeState())
            return result
        }

        // ensure not already active
        val sessionId = worker.sessionId
        // A first check: if another running worker has the same sessionId, this one returns NO_OP
        // without running.
        val running = synchronized(this) {
            runningWorkers.firstOrNull { candidate -> candidate.sessionId == sessionId }
        }
        if (running != null) {
            if (logger.isLoggable(4)) {
                val message = logger.message(arrayOf<Any?>(worker.label(), "$sessionId already running", worker,
                        running, environment.describe(null), describeState()),
                        "__0EE9781FEFE7AA9BB6C771F07310C609C551D3213F80348664D23C639D2E7F4C__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__B5F857AE0219DCB78CF3970D323E19D1__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__")
                if (message is DeferredMessage) {
                    logger.logDeferred(4, message, logger.tag)
                } else if (message != null) {
                    logger.logMessage(4, message, logger.tag)
                }
            }
            return WorkResult.NO_OP
        }

        // ensure environment operational
        val check = worker.checkReady()
        val skip: Boolean = check.second
        val error = check.first
        // An error with code 101 or reason 40 is not reported as a failure: the work is skipped.
        val bypass = error?.code == 101 || error?.reason == 40
        // The work runs only when neither skip nor bypass holds. Otherwise control falls through
        // to the warning at the end; for example, skip false with an error of code 101 logs and
        // returns NO_OP.
        if (!skip && !bypass) {
            if (error != null) {
                val result = worker.failureResult()
                logger.logThrowable(5, error.throwable,
                        "__0EE9781FEFE7AA9BB6C771F07310C609C551D3213F80348664D23C639D2E7F4C__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__B5F857AE0219DCB78CF3970D323E19D1__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                        worker.label(), error, worker, result, environment.describe(null), describeState())
                return result
            }
            // The sessionId check is repeated inside the lock together with the add, because
            // another thread may have added a worker with the same session after the first check.
            val added = synchronized(this) {
                runningWorkers.none { candidate -> candidate.sessionId == sessionId } && runningWorkers.add(worker)
            }
            if (!added) {
                return WorkResult.NO_OP
            }
            // idToName lets iterator list the names of running work.
            idToName[worker.id] = worker.name
            // Before the run, the setup store is wiped unless this worker's previously stored
            // result was RETRY.
            setupStateStore(worker)
            val guard = environment.crashGuard()
            val key = worker.guardKey()
            val trans = worker.transaction()
            // Entering the crash guard yields an entry. Its safeMode decides below whether the
            // work runs at all, and its count sets the level of the start log.
            val entry = (guard as CrashGuardImpl).enter(worker, key, trans)
            worker.metric().setInt("wrk_active", runningWorkers.size)
            worker.metric().setValue(entry.safeMode, "wrk_safe_mode")
            val safeMode = entry.safeMode
            // The start time goes to finishWork, which logs the elapsed milliseconds.
            val started = System.currentTimeMillis()

            // a null outcome means the work was skipped in safe mode
            val outcome: Pair<WorkResult, Any?>?
            try {
                outcome = try {
                    // In safe mode the work is not run. The null outcome is turned into NO_OP
                    // after the worker is removed.
                    if (safeMode) {
                        if (logger.isLoggable(6)) {
                            val message = logger.message(arrayOf<Any?>(worker.label(), "safe-mode", worker, entry,
                                    environment.describe(null), describeState()),
                                    "__0EE9781FEFE7AA9BB6C771F07310C609C551D3213F80348664D23C639D2E7F4C__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__B5F857AE0219DCB78CF3970D323E19D1__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__")
                            if (message is DeferredMessage) {
                                logger.logDeferred(6, message, logger.tag)
                            } else if (message != null) {
                                logger.logMessage(6, message, logger.tag)
                            }
                        }
                        null
                    } else {
                        // The start is logged at level 5 instead of 4 when the guard entry count
                        // exceeds 1.
                        val level = if (entry.count > 1) 5 else 4
                        if (logger.isLoggable(level)) {
                            val message = if (worker.isScheduled()) {
                                // The format is chosen by whether the worker has had more than one
                                // attempt.
                                val format = if (worker.attempts > 1)
                                    "__9FB65ED8A1A7F119961A29071AD0A385B8939E8FF4ABF4A567F7F7F90EF78E2B__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__B5F857AE0219DCB78CF3970D323E19D1__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__"
                                else
                                    "__4DC00D0D991CAA3B622943D920B6DA3D579A4206B0FAA8A8DD3A6398AE548745__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__B5F857AE0219DCB78CF3970D323E19D1__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__"
                                logger.message(arrayOf<Any?>(worker.label(), worker, this, entry,
                                        worker.parameters.inputData, environment.describe(null), describeState()), format)
                            } else {
                                logger.message(arrayOf<Any?>(worker.label(), worker, this, entry,
                                        worker.parameters.inputData, environment.describe(null), describeState()),
                                        "__E02A5DF58960E77703D0E99D1D6B5CAA06F4A755BAA60F42265D7B6CA12126BB__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__B5F857AE0219DCB78CF3970D323E19D1__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__")
                            }
                            if (message is DeferredMessage) {
                                logger.logDeferred(level, message, logger.tag)
                            } else if (message != null) {
                                logger.logMessage(level, message, logger.tag)
                            }
                        }
                        val ran = worker.run()
                        val ranResult = ran.first
                        val ranDetail = ran.second
                        // A RETRY from the worker is replaced by its failureResult, so
                        // failureResult decides what a retry request becomes.
                        Pair(if (ranResult == WorkResult.RETRY) worker.failureResult() else ranResult, ranDetail)
                    }
                } catch (cancellation: CancellationException) {
                    val fallback = worker.failureResult()
                    logger.log(5,
                            "__E5972BC980C2D33DB096829F2F33D60BCA3EB9DD3E8078973B24AC4C7C493429__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                            worker.label(), worker, fallback, cancellation)
                    Pair(fallback, cancellation)
                } catch (t: Throwable) {
                    val fallback = worker.failureResult()
                    logger.log(6,
                            "__6A451FC223117E5D789F22CC3442A521A530D08DF7B16E274074A3B192832352__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                            worker.label(), worker, fallback, t)
                    Pair(fallback, t)
                }
            } finally {
                // The finally block removes the worker from tracking on every path. The crash
                // guard is exited only when the run was not in safe mode.
                removeWork(worker, !safeMode)
            }
            if (outcome == null) {
                return WorkResult.NO_OP
            }
            return finishWork(worker, outcome.first, outcome.second, started)
        }

        // warn otherwise
        logger.logThrowable(4, error?.throwable,
                "__008374C4096BFD850A4561EC6AD6F8A1C01C5DAB9F57B82EDEA3ECA22300ECB38807855284A653203CC06047BAA56135__%s__9F8260C264EAF02DACA0C8929E148B88__%s__B5F857AE0219DCB78CF3970D323E19D1__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                worker.label(), worker, environment.describe(null), describeState())
        // Returns FATAL only when the check asked to skip, the worker is scheduled and an error
        // exists. A skip without an error, or a bypassed error without skip, gives NO_OP.
        return when {
            skip && worker.isScheduled() && error != null -> WorkResult.FATAL
            else -> WorkResult.NO_OP
        }

    }

    /**
     * Processes the result of a run started by [startWork].
     */
    fun finishWork(worker: WorkerBase<*>, result: WorkResult, detail: Any?, started: Long): WorkResult {
        // Positive results log at level 4 and all others at level 5.
        val level = if (result.isPositive()) 4 else 5
        if (logger.isLoggable(level)) {
            // An Item detail is shown with its owner's description, and a Throwable detail is also
            // passed as the message cause.
            val shown: Any? = if (detail is Item) {
                "$detail = ${detail.owner().describe()}"
            } else {
                detail
            }
            val cause = detail as? Throwable
            val message = logger.messageWithCause(cause,
                    "__61137A77C4CB3027DBBBFD0A0107299FC7062300497B78D45D72BFCE0A14A14E__%d__C86CE3718F2598B5D81D2E9EA409B53D__%s__1C004D06630578E7349964CCCCDCFDBA__%s__9F8260C264EAF02DACA0C8929E148B88__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__B5F857AE0219DCB78CF3970D323E19D1__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                    System.currentTimeMillis() - started, worker.label(), result, shown, worker, this,
                    environment.describe(null), describeState())
            if (message is DeferredMessage) {
                logger.logDeferred(level, message, logger.tag)
            } else if (message != null) {
                logger.logMessage(level, message, logger.tag)
            }
        }
        // Terminal results start a new observation of the tagged work when the config enables
        // observing.
        if (result.isTerminal() && environment.config().isObserveEnabled()) {
            observeQuery()
        }
        return result
    }

    /**
     * Removes work from the running queue.
     */
    fun removeWork(worker: WorkerBase<*>, release: Boolean) {
        // Called from startWork's finally block on every exit after the worker was added.
        runningWorkers.remove(worker)
        // idToName entries are removed only for scheduled workers.
        if (worker.isScheduled()) {
            idToName.remove(worker.id)
        }
        // release pairs this exit with the crash guard enter in startWork; in safe mode the caller
        // passes false.
        if (release) {
            val guard = environment.crashGuard()
            val key = worker.guardKey()
            (guard as CrashGuardImpl).exit(worker, key)
        }
        // wrk_active reports the count after removal.
        worker.metric().setInt("wrk_active", runningWorkers.size)
    }

    /**
     * Processes intent.
     */
    override fun handleIntent(trans: Transaction, intent: Intent?) {
        // Until this flag is set, the public runWork refuses every run. The refresh here is not
        // forced, so it logs at a lower level.
        intentReceived = true
        refreshState(false)
    }

    /**
     * Observes the work tagged by this runner.
     */
    fun observeQuery() {
        // Observation happens only when level 4 logging is enabled. The LiveData observer is
        // attached from a task posted through ThreadUtils.post.
        if (logger.isLoggable(4)) {
            val query = WorkQuery.Builder.fromTags(listOf(logger.tag)).build()
            val liveData = workManager.getWorkInfosLiveData(query)
            val observer = WorkInfoObserver(liveData, this)
            ThreadUtils.post(3, WorkInfoTask(liveData, observer))
        }
    }

    /**
     * Refreshes state when it changes or is explicitly refreshed.
     */
    fun refreshState(force: Boolean) {
        // Forced refreshes log at level 5; otherwise the level is 4 when the environment holds
        // privileges and 3 when it does not.
        val level = when {
            force -> 5
            environment.environmentState().privileges.isNotEmpty() -> 4
            else -> 3
        }
        if (logger.isLoggable(level)) {
            val message = logger.message(arrayOf<Any?>(this),
                    "__911F11778D9E38DD9CDE1C79CABBC534ABEE9E455993FD304F3EB690D4063805__%s")
            if (message is DeferredMessage) {
                logger.logDeferred(level, message, logger.tag)
            } else if (message != null) {
                logger.logMessage(level, message, logger.tag)
            }
        }
        // The listener is told whether the refresh was forced, and observation of tagged work then
        // restarts.
        listener(this, force)
        observeQuery()
    }

    /**
     * Describes the current state.
     */
    fun describeState(): String {
        // state is the result of getState. The text is "none" when no running worker reports a
        // state and "same" when it equals environment.stateName(null).
        val text = state?.toString()
        return when {
            text == null -> "none"
            text == environment.stateName(null) -> "same"
            else -> text
        }
    }

    /**
     * Describes the environment the work is scheduled in.
     */
    fun environmentFingerprint(): String {
        val environmentState = environment.environmentState() as EnvironmentStateImpl
        val parts = arrayOf<Any?>(
                environmentState.appInfo().summary(),
                environmentState.sdkInfo.summary(),
                environmentState.deviceInfo())
        // Each part is rendered through NullSafeToString, and the three are joined with "|",
        // giving a shape such as "a|b|c".
        return parts.joinToString("|") { NullSafeToString.INSTANCE.invoke(it) as CharSequence }
    }

    val name: String get() = "wrk"

    /**
     * Cancels all work tagged by this runner.
     */
    override fun cancel(): Operation {
        if (logger.isLoggable(5)) {
            val message = logger.message(arrayOf<Any?>(this),
                    "__911F11778D9E38DD9CDE1C79CABBC534CBE3013BF27B967FC706C9DCB455A40A__%s")
            if (message is DeferredMessage) {
                logger.logDeferred(5, message, logger.tag)
            } else if (message != null) {
                logger.logMessage(5, message, logger.tag)
            }
        }
        // Cancelling by tag reaches periodic and one-time requests alike, since both builders add
        // logger.tag.
        val operation = workManager.cancelAllWorkByTag(logger.tag)
        // The maps are cleared in the callback given to WorkUtils.observe, not at the moment
        // cancel returns.
        WorkUtils.observe(operation, "cancel all", logger) {
            uniqueNames.clear()
            idToName.clear()
        }
        return operation
    }

    /**
     * Obtains the work specification for the given schedule, creating it if missing.
     */
    fun workSpec(workName: String): Revision {
        // A missing spec is created on demand with Revision.create(); the public runWork calls
        // this before each run.
        return record(workName, false).getOrCreate(554808379) { Revision.create() } as Revision
    }

    /**
     * The work spec of the named work, as the work status lines show it.
     */
    fun getStatusFlow(workName: String): Revision = findWorkSpec(workName)

    /**
     * @see WorkScheduler.findWorkSpec
     */
    override fun findWorkSpec(workName: String): Revision {
        // Unlike workSpec, this reads the stored spec without creating one.
        return record(workName, false).read(554808379, CacheOps.revisionReader)
    }

    /**
     * Obtains the cache record of the given name.
     */
    fun record(recordName: String, create: Boolean): preference.Preferences {
        // All cache access in this class goes through here, keyed by record name.
        return WorkUtils.record(environment, recordName, create)
    }

    /**
     * Wipes the setup store of the worker unless its last result asked for a retry.
     */
    fun setupStateStore(worker: WorkerBase<*>) {
        // Reads the code that the inner runWork stored under key 2120169562. It is uppercased with
        // Locale.ROOT so the match does not depend on the device locale.
        val stored = record(worker.name, false).get(2120169562)
        val code = stored?.uppercase(Locale.ROOT)
        val previous = when (code) {
            WorkResult.SUCCESS.code() -> WorkResult.SUCCESS
            WorkResult.NO_OP.code() -> WorkResult.NO_OP
            WorkResult.RETRY.code() -> WorkResult.RETRY
            WorkResult.FAILURE.code() -> WorkResult.FAILURE
            WorkResult.FATAL.code() -> WorkResult.FATAL
            else -> null
        }
        // Any result other than RETRY wipes the setup store, including a missing or unrecognised
        // code; the record is created if it does not exist.
        if (previous != WorkResult.RETRY) {
            record(worker.setupStoreName, true).dispose(DisposeMode.WIPE, worker.transaction())
        }
    }

    /**
     * Iterates the known unique work names followed by the names of running work.
     */
    override operator fun iterator(): MutableIterator<String> {
        // The iterator runs over a fresh list copy, so remove affects only the copy. A name
        // present in both collections appears twice.
        val names: Collection<String> = uniqueNames.keys
        return (names + idToName.values).toMutableList().iterator()
    }

    /**
     * @see WorkScheduler.state
     */
    override fun getState(): TerminalState?
        {
            // The result is the smallest non-null state among running workers by compareTo. With
            // states B and A where A is less than B, A is returned; the result is null when no
            // worker reports a state.
            var result: TerminalState? = null
            for (worker in runningWorkers) {
                val workerState = worker.state()
                if (workerState != null && (result == null || workerState < result)) {
                    result = workerState
                }
            }
            return result
        }

    override fun toString(): String {
        return ToStrings.describe(this, arrayOf<Any?>(runningWorkers.size, state), needsRecheck)
    }

    /**
     * Runs scheduled work, updating its work specification unless fatal.
     */
    override suspend fun runWork(parameters: WorkerParameters): WorkResult {
        val input = parameters.inputData
        // A missing or blank work name falls back to "N/A", which then also names the revision
        // record.
        val workName = input.getString(1672330739.toString())?.takeUnless { it.isBlank() } ?: "N/A"
        val oneTime = input.getBoolean(469592611.toString(), false)

        // one time work only runs in the environment that scheduled it
        if (oneTime) {
            // A one-time request whose stored identity hash differs from this environment's fails
            // with FATAL, so it runs only in the environment object that scheduled it.
            val owner = input.getInt(925038790.toString(), 0)
            if (owner != System.identityHashCode(environment)) {
                logger.log(5,
                        "__AE8342F40F2157CF340B476F80957FABF544588F8271E57EF05D0706D91CD1F9__%s__9F8260C264EAF02DACA0C8929E148B88__%s",
                        input, this)
                return WorkResult.FATAL
            }
        }
        // Before handleIntent has run, one-time work fails and periodic work asks WorkManager to
        // retry.
        if (!intentReceived) {
            logger.log(5,
                    "__869E3864688F787E68D02C098254CD8FC0E95BCF2D4EDF66A7F36E547E389A66270B2325265CDF1BE2A22C8908B2BB70__%s__9F8260C264EAF02DACA0C8929E148B88__%s",
                    input, this)
            return if (oneTime) WorkResult.FAILURE else WorkResult.RETRY
        }
        val revision = workSpec(workName)
        val result = runWork(parameters, revision)
        // A FATAL result leaves the revision untouched. SUCCESS records a success, and every other
        // result, NO_OP included, records a failure, both stamped with the current time.
        if (result != WorkResult.FATAL) {
            val trans = WorkUtils.transactionOf(parameters)
            val updated = if (result == WorkResult.SUCCESS) {
                revision.succeeded(System.currentTimeMillis(), trans)
            } else {
                revision.failed(System.currentTimeMillis(), trans)
            }
            // The updated revision replaces the stored one, so workSpec returns it on the next run
            // of this name.
            record(workName, false).write(554808379, updated, CacheOps.revisionWriter)
        }
        return result
    }

}
