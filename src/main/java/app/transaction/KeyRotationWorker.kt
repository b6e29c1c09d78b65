/*
 * A background worker forces a native key rotation, either for the transaction kernel or for the
 * PIN component, chosen by a type read from its input data. Each run refreshes a persisted version
 * record and compares the hours since it against the configured rotation interval. When rotation
 * is due or forced, it calls rotateNative and then re-initializes the rotated component. A
 * persisted failedSince timestamp records when certain failures first appeared, and is cleared on
 * success.
 */
package app.transaction

import androidx.work.WorkerParameters
import app.context.SdkContextImpl as Dependencies
import debug.Describer
import app.core.LazyKeyName as NativeCallbacks
import app.core.SdkConfig as NativeConfig
import device.NativeModule
import app.payment3.Revision as Version
import app.error.AppError as Failure
import app.access.requestAccess
import io.renbeza.pin.PinManager
import java.util.concurrent.TimeUnit
import failure.FailureCategory as Component
import preference.PreferencePropertiesKt as StoredProperties
import preference.FormatLong
import preference.FormatVersion
import preference.ParseLong
import preference.ParseVersion
import app.cache.Lifetime as Schedule
import id.TerminalState as WorkerState
import text.displayName
import app.payment2.Deployment as TraceContext
import app.common2.ServerTime.DateFormatter as Dates
import app.work.WorkerBase as BaseWorker
import app.work.WorkResult
import transaction.NoOpIntentListener as PinCallbacks
import transaction.PinController
import transaction.TransactionManager as KernelService

class KeyRotationWorker(dependencies: Dependencies, parameters: WorkerParameters) : BaseWorker<Triple<String, Int, Any?>>(dependencies, parameters, RETRY_COUNT) {

    companion object {
        /**
         * Passed to the base worker as its retry count.
         */
        private const val RETRY_COUNT = 500

        // Input data key holding the rotation type
        @JvmField
        val preferenceKeyName = -71423044

        /** preferenceKeyName, under the names the work's input fillers put the type by. */
        @JvmField
        val preferenceKey = preferenceKeyName

        @JvmField
        val TYPE_KEY = preferenceKeyName

        /** This companion under the name the Java callers read it by (KeyRotationWorker.companion). */
        @JvmField
        val companion = this
    }

    /**
     * A missing or blank type becomes "?", which is not "txn", so such a worker takes the PIN path
     * and uses the key rk_pin.
     */
    private val transactionType: String = inputData.getString(preferenceKeyName.toString()).let { value ->
        if (value != null && !value.isBlank()) value else "?"
    }
    private val rotationKey = if (transactionType == "txn") "rk_txn" else "rk_pin"
    /**
     * Persisted properties bound to this worker, each under its own numeric id; the version's
     * since time is what elapsed hours are measured from.
     */
    private val rotatedVersion = StoredProperties.newProperty<Version?>(191600395, this, FormatVersion.INSTANCE, ParseVersion.INSTANCE, false, 32)
    /**
     * Holds the epoch-millis time of the first unresolved failure; it is only written when
     * currently null, so repeated failures keep the earliest time.
     */
    private val failedSince = StoredProperties.newProperty<Long?>(2143235931, this, FormatLong.INSTANCE, ParseLong.INSTANCE, false, 48)
    override val state = WorkerState.WORKING

    override val key: String get() {
        return rotationKey
    }

    /**
     * A record from the base class wins; otherwise access is requested with a predicate that
     * accepts WORKING or any state that is not busy.
     */
    override fun fetchRecord(): Failure? {
        return super.fetchRecord() ?: app.requestAccess { workerState: WorkerState ->
            workerState == WorkerState.WORKING || !workerState.busy
        }
    }

    /**
     * Ignores the name and returns the same schedule, built on a one-day unit.
     */
    override fun policyFor(name: String): Schedule {
        return Schedule(0, 1L, TimeUnit.DAYS, 1)
    }

    override suspend fun work(): Pair<WorkResult, Triple<String, Int, Any?>> {
        val now = System.currentTimeMillis()
        val trace = traceContext()
        // The version is refreshed, or created at now, and stored before the due check, so the
        // record is written on every run even when nothing rotates.
        val stored = rotatedVersion.get()
        val version = if (stored != null) stored.refreshed(now, trace) else Version(now, trace)
        rotatedVersion.set(version)
        val interval = app.getSettings().rotationHours()
        // Example: since 30 h ago with a 24 h interval gives elapsedHours 30, so rotation is due;
        // partial hours are truncated, so 23 h 59 min counts as 23.
        val elapsedHours = TimeUnit.HOURS.convert(now - version.since, TimeUnit.MILLISECONDS).toInt()
        val rotated = isForced() || elapsedHours >= interval
        val kernels = app.kernelService
        return if (rotated) {
            val rotationFailure = rotateNative(trace, kernels)
            if (rotationFailure == null) {
                rotatedVersion.set(version.rotated(now, trace))
                // Re-initializes the component just rotated; detailed code 5210 for the kernel or
                // 3210 for PIN marks the failure kind that keeps failedSince set.
                val initResult = if (transactionType == "txn") {
                    val kernelFailure = kernels.initKernel(kernels.currentTransaction, this, progress()).second
                    Pair(kernelFailure, kernelFailure?.detailedCode == 5210)
                } else {
                    val pinFailure = kernels.initPin(kernels.currentTransaction, this, progress()).second
                    Pair(pinFailure, pinFailure?.detailedCode == 3210)
                }
                val initFailure = initResult.first
                val kmFailure = initResult.second
                if (initFailure == null) {
                    setFailed(null)
                    Pair(WorkResult.SUCCESS, Triple("rotated", interval, kernels))
                } else {
                    // Other init failures clear failedSince; both cases still report SUCCESS, with
                    // the init failure carried in the result triple.
                    if (kmFailure) {
                        if (getFailed() == null) {
                            setFailed(System.currentTimeMillis())
                        }
                    } else {
                        setFailed(null)
                    }
                    Pair(WorkResult.SUCCESS, Triple("rotated, " + (if (kmFailure) "KM " else "") + "init failed", interval, initFailure))
                }
            } else if (rotationFailure.subCode >= 100) {
                if (getFailed() == null) {
                    setFailed(System.currentTimeMillis())
                }
                Pair(WorkResult.RETRY, Triple(rotationFailure.message, 0, kernels))
            } else if (rotationFailure.code == 110) {
                Pair(WorkResult.SUCCESS, Triple("rotate not applicable", interval, kernels))
            } else {
                Pair(WorkResult.RETRY, Triple("rotate failure: $rotationFailure", 0, kernels))
            }
        } else {
            val pending = if (getFailed() != null) ", pending KM delete" else ""
            // In this branch elapsedHours is below the interval, so remaining is positive; for
            // example, interval 720 and elapsed 100 give 620, which is cut to 504 below.
            var remaining = interval - elapsedHours
            if (remaining < 0) {
                remaining = 0
            }
            // Hours until the next rotation, at most 504 (21 days)
            if (remaining > 504) {
                remaining = 504
            }
            Pair(WorkResult.NO_OP, Triple("not rotated$pending", remaining, null))
        }
    }

    /**
     * Returns null on success, or a Failure saying why rotation did not happen. For txn it refuses
     * while the kernel is initializing. Otherwise it loads the kernel under rk_txn and builds a
     * native config from the no-backup files dir, key storage and device identity. It then calls
     * native_force_rotate. The PIN path does the same through PinManager.forceRotate.
     */
    private fun rotateNative(trace: TraceContext, kernels: KernelService): Failure? {
        return if (transactionType == "txn") {
            if (kernels.isKernelInitializing(true)) {
                Failure(null, null, Component.KERNEL, 12200, 60, 10, null, "knl initializing", null, trace, null, null, 13731)
            } else {
                val (handle, loadFailure) = kernels.loadKernel(kernels.currentTransaction, trace, "rk_txn")
                if (loadFailure != null) {
                    loadFailure
                } else {
                    // A null handle yields a null code, which is reported as a native rotate
                    // failure with "null" in its message.
                    val code: Int? = if (handle != null) {
                        val appContext = kernels.app
                        val debug = appContext.settings.isKernelDebug()
                        val path = appContext.androidContext.noBackupFilesDir.absolutePath
                        val keyStorage = appContext.keyStorage
                        val identity = appContext.deviceIdentity
                        val callbacks = NativeCallbacks(appContext, null)
                        val config = NativeConfig(path, keyStorage, identity, callbacks, !debug)
                        val kernel = handle.kernel
                        // -1 when no native configuration is available
                        val result = if (config.build() != null) kernel.natives.native_force_rotate() else -1
                        if (result == 0) {
                            // The module is reloaded only after a successful rotate; -1 and other
                            // nonzero results leave the loaded kernel as it is.
                            NativeModule.reload(handle, null, null, 3)
                        }
                        result
                    } else {
                        null
                    }
                    if (code == null || code != 0) {
                        Failure(null, null, Component.KERNEL, 12200, 5211, 100, null, "native rotate failed: $code", null, trace, null, null, 13731)
                    } else {
                        null
                    }
                }
            }
        } else {
            val pinState = PinController.activeCounter
            if (pinState.isInitializing()) {
                Failure(null, null, Component.PIN, 13000, 60, 10, null, "pin initializing", null, trace, null, null, 13731)
            } else {
                val appContext = kernels.app
                val debug = appContext.settings.isPinDebug()
                val path = appContext.androidContext.noBackupFilesDir.absolutePath
                val keyStorage = appContext.keyStorage
                val identity = appContext.deviceIdentity
                val callbacks = NativeCallbacks(appContext, null)
                val config = NativeConfig(path, keyStorage, identity, callbacks, !debug)
                val result = PinManager(PinCallbacks()).forceRotate(config.build())
                if (result == 0) {
                    // On success the shared PIN counter's initializing flag is cleared.
                    pinState.setInitializing(false)
                }
                if (result != 0) {
                    Failure(null, null, Component.PIN, 13000, 3211, 100, null, "native rotate failed: $result", null, trace, null, null, 13731)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Accessors for the persisted failedSince timestamp, which is null when no failure is pending.
     */
    fun setFailed(value: Long?) {
        failedSince.set(value)
    }

    fun getFailed(): Long? {
        return failedSince.get()
    }

    /**
     * The summary shows the formatted failedSince time, and passes whether a failure is pending as
     * the final flag.
     */
    override fun toString(): String {
        return Describer.describe(
            this, displayName(getName()), arrayOf(
                stateSummary(),
                getFailed()?.let { Dates.formatTime(it) },
                rotatedVersion.get()?.describe(),
                runSummary(),
                state
            ), getFailed() != null
        )
    }

}
