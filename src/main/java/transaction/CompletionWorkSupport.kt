package transaction

import app.context.SdkContextImpl
import app.log.RichLogger
import app.payment2.Deployment
import app.payment3.OperatorImpl
import app.work.WorkerBase
import config.flow.ConfigStore

/*
 * The names CompletionWork reads, each over the member that holds it.
 */

/** The worker's logger. */
internal val WorkerBase<*>.log: RichLogger?
    get() = logger

/** Logs [error] at [level] with the formatted message (logErrorWithCause). */
internal fun RichLogger.writeError(level: Int, error: Throwable?, message: String, vararg args: Any?) =
    logErrorWithCause(level, error, message, *args)

/** The transaction filter of the work's input data ("all" when none is given). */
internal fun CompletionWork.findMatchingListFilter(): StringValueLoader = StringValueLoader(this)

internal val StringValueLoader.value: String?
    get() = invoke()

/** The deployment the work runs for (SDK when none is given). */
internal fun CompletionWork.findGatewayEndpoint(): EntityReaderWithDefault = EntityReaderWithDefault(this)

internal val EntityReaderWithDefault.configuration: Deployment
    get() = readEntityOrDefault()

/** The deployment the transactions come from (null when none is given). */
internal fun CompletionWork.findInitOutput(): EntityReader = EntityReader(this)

internal val EntityReader.source: Deployment?
    get() = readEntity()

/** The source deployment as a lazy value (TierValueLoader's fallback tier comes from it). */
internal val CompletionWork.sourceLazy: Lazy<Deployment?>
    get() = lazy(LazyThreadSafetyMode.NONE) { findInitOutput().source }

/** The SDK's configuration client. */
internal fun SdkContextImpl.terminal(): ConfigStore = getAppState()

/** The merchant the configuration client holds. */
internal fun ConfigStore.session(): OperatorImpl? = store.getMerchant()
