package app.work

import app.cache.CacheManager
import app.cache.CacheOps
import app.cache.CacheRecord
import app.cache.CacheSource
import app.context.ClientInfo
import app.context.SessionHost
import app.context.SettingsStore
import app.error.AppError
import app.log.RichLogger
import app.payment2.Deployment
import app.payment3.Item
import app.payment3.Revision
import id.Privilege
import id.TerminalState
import log.Logger
import preference.Preferences
import version.Version

/*
 * What WorkRunner reads on its session, its workers and their stores: each over the member that
 * holds it.
 */

/** The work runner's completion handler of a scheduled work: records its unique name. */
typealias ScheduleFailure = WorkFailureRecorder

/** The work runner's completion handler of a one-time run: logs its id and name. */
typealias RunFailure = CancelWorkFailureHandler

/** The observer of the runner's work infos. */
typealias WorkInfoObserver = WorkInfoListener

/** The task that registers the work info observer (on the main thread). */
typealias WorkInfoTask = WorkInfoObserverTask

/** The session's root logger, the one the runner's tagged logger derives from. */
internal fun SessionHost.logging(): RichLogger = logger

/** A logger of this one's scope under the given tag. */
fun Logger.create(tag: String): Logger = withTag(tag)

/** The privileges a worker needs to run. */
val WorkerBase<*>.requirement: Collection<Privilege>
    get() = privileges

/** The state check of the requirement check: any state, as the readiness is checked apart. */
@Suppress("UNCHECKED_CAST")
internal val RequirementHandler: (TerminalState) -> Boolean = AlwaysTrueFunction.INSTANCE as (TerminalState) -> Boolean

/** The error's detailed code. */
val AppError.reason: Int?
    get() = detailedCode

/** The error as a throwable, for the log lines (null for an error without one, as a privilege denial). */
val AppError.throwable: Throwable?
    get() = exception

/** The crash guard of the session: its cache of crash-guard records (safe mode). */
internal fun SessionHost.crashGuard(): CacheOps = getSetupState()

/** Enters the crash guard's span key for source: its record, which tells safe mode and the count. */
fun CacheManager.enter(source: CacheSource, key: String, trans: Deployment?): CacheRecord = load(source, key, trans)

/** Leaves the span key of source that enter opened. */
fun CacheManager.exit(source: CacheSource, key: String) = end(source, key)

/** How often the span was entered within its window. */
val CacheRecord.count: Int
    get() = priority

/** The revision the item belongs to. */
fun Item.owner(): Revision = revision

/** The revision's summary text. */
fun Revision.describe(): String = label

/** The session's settings, which switch the extra logs on. */
internal fun SessionHost.config(): SettingsStore = getSettings()

/** Whether the work infos are observed for the log: with debug logging on. */
fun SettingsStore.isObserveEnabled(): Boolean = isDebugLogging()

/** The session's state as text (StateSource.toDescription), the given state off the main thread. */
internal fun SessionHost.stateName(state: TerminalState?): String? = toDescription(state)

/** The session's description of its app, SDK and device. */
internal fun SessionHost.environmentState(): ClientInfo = getStateOwner()

/** The app version the session last ran. */
fun ClientInfo.appInfo(): Revision = getVersion()

/** The SDK version. */
val ClientInfo.sdkInfo: Version
    get() = getSdkVersion()

/** The device model. */
fun ClientInfo.deviceInfo(): String = getModel()

fun Revision.summary(): String = label

fun Version.summary(): String = asString()

/** The work spec after a successful run at time: both ends move, the count goes up. */
fun Revision.succeeded(time: Long, trans: Deployment): Revision = extend(time, trans)

/** The work spec after a failed run at time: only the start of the last run moves. */
fun Revision.failed(time: Long, trans: Deployment): Revision = advance(time, trans)

/** Writes value under key in its stored text form. */
fun Preferences.write(key: Int, value: Any?, writer: Function1<*, *>): Preferences = setTransformed(key, value, writer)

/** Reads the value under key from its stored text form. */
@Suppress("UNCHECKED_CAST")
fun <T> Preferences.read(key: Int, reader: Function1<*, *>): T = getTransformed(key, reader as (String) -> T)

/** The value under key, created by create when missing. */
fun Preferences.getOrCreate(key: Int, create: () -> Any?): Any? = getOrCompute(key, create)
