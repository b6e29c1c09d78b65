package app.transaction

import android.app.Application
import androidx.work.Data
import app.context.ApiEndpoint
import app.context.ClientInfo
import app.context.SdkContextImpl
import app.context.SessionHost
import app.context.SettingsStore
import app.core.LifecycleTracker
import app.core.SdkConfig
import app.error.AppError
import app.payment2.Deployment
import app.payment3.Revision
import app.payment3.Transaction2
import app.work.WorkerBase
import app.work.label
import io.renbeza.kernelwrapper.Kernel
import io.renbeza.kernelwrapper.NativeManager
import transaction.TransactionManager

/*
 * What KeyRotationWorker reads on its worker base, session, settings, kernels, PIN state and
 * rotation version: each over the member that holds it.
 */

/** The work's input data (the rotation type is read from it). */
internal val WorkerBase<*>.inputData: Data
    get() = workerParams.inputData

/** The SDK session the worker runs in. */
internal val WorkerBase<*>.app: SdkContextImpl
    get() = sdk

/** One-time (requested) work rotates whatever time has passed: the input's one-time flag. */
internal fun WorkerBase<*>.isForced(): Boolean = readBoolean()

/** The deployment the work runs for: the origin of the worker's failures and of its versions. */
internal fun WorkerBase<*>.traceContext(): Deployment = config

/** The name the kernel and PIN init log the worker under (its label). */
internal fun WorkerBase<*>.progress(): String = label()

/** The worker's state line (describeState). */
internal fun WorkerBase<*>.stateSummary(): String = describeState()

/** The network the run has, shown after the state as the base description shows it. */
internal fun WorkerBase<*>.runSummary() = getNetwork()

/** Hours between two key rotations (the key rotation interval setting). */
internal fun SettingsStore.rotationHours(): Int = getKeyRotationInterval()

/** Whether the kernel's native logs are kept (its trace setting). */
internal fun SettingsStore.isKernelDebug(): Boolean = getTraceEnabledKernel()

/** Whether the PIN module's native logs are kept (its trace setting). */
internal fun SettingsStore.isPinDebug(): Boolean = getTraceEnabledPin()

/** The session's kernel service: its transaction manager, which starts and holds the kernel. */
internal val SessionHost.kernelService: TransactionManager
    get() = transactions

internal val SessionHost.androidContext: Application
    get() = application

/** The credentials the native key managers are configured with. */
internal val SessionHost.keyStorage: ApiEndpoint
    get() = config

/** The app and device the native key managers are configured with. */
internal val SessionHost.deviceIdentity: ClientInfo
    get() = stateOwner

/** The JSON the native key managers are configured with. */
internal fun SdkConfig.build(): String = toJson()

/**
 * Whether the kernel may not be touched now: a payment flow holds the terminal (with
 * [includeSync], also a transaction still awaiting its completion).
 */
internal fun TransactionManager.isKernelInitializing(includeSync: Boolean): Boolean = isBusy(includeSync)

/**
 * Starts (or keeps) the kernel for [config]: this manager, which then holds it in its kernel
 * field, or the failure of the start.
 */
internal fun TransactionManager.loadKernel(config: Transaction2, flow: Any?, tag: String): Pair<TransactionManager?, AppError?> {
    val started = startKernel(config, flow, tag)
    return if (started.first != null) Pair(this, null) else Pair(null, started.second as AppError?)
}

/** Starts (or keeps) the kernel for [config]: the kernel, or the failure of the start. */
internal fun TransactionManager.initKernel(config: Transaction2, flow: Any?, tag: String): Pair<Kernel?, AppError?> {
    val started = startKernel(config, flow, tag)
    return Pair(started.first, started.second as AppError?)
}

/** Pre-initializes the PIN module's key manager for [config] (the session's PIN check). */
internal fun TransactionManager.initPin(config: Transaction2, flow: Any?, tag: String): Pair<Int?, AppError?> =
    app.pinChecker.check(config, flow, tag)

/** The kernel's native calls. */
internal val Kernel.natives: NativeManager
    get() = checkNotNull(manager) { "kernel without native manager" }

/** Whether a start of the PIN module is under way (marked but not yet started). */
internal fun LifecycleTracker.isInitializing(): Boolean = isStarting()

/** Marks a start of the PIN module as under way, or clears the mark. */
internal fun LifecycleTracker.setInitializing(initializing: Boolean) {
    if (initializing) cancelStart(false) else start(false)
}

/** When the keys were last rotated. */
internal val Revision.since: Long
    get() = validTo

/** The version seen again at [time]: the rotation time stays. */
internal fun Revision.refreshed(time: Long, source: Deployment): Revision = advance(time, source)

/** The version after a rotation at [time]. */
internal fun Revision.rotated(time: Long, destination: Deployment): Revision = extend(time, destination)

/** The version's summary line. */
internal fun Revision.describe(): String = label
