package app.work

import android.net.Network
import android.os.Build
import androidx.work.WorkerParameters
import app.cache.CacheSource
import app.cache.Lifetime
import app.context.SdkContext
import app.context.SdkContextImpl
import app.status.Delays
import app.context.SessionHost
import app.font.FontUtils
import app.error.AppError
import java.io.IOException
import log.Logger
import logging.DeferredMessage
import app.log.RichLogger
import preference.PreferenceSource
import preflight.preflightError
import id.LocalPrivilege
import id.Privilege
import id.PrivilegeHolder
import id.TerminalState
import app.payment3.Revision
import app.tag.TagProvider
import text.displayName

/**
 * Abstract worker with logging, retry bookkeeping, privileges and cache policy.
 *
 * @param context Runtime SDK context.
 * @param workerParams WorkManager [WorkerParameters] containing task input.
 */
abstract class WorkerBase<T>(
	context: SdkContextImpl,
	val workerParams: WorkerParameters,
	magnitude: Int
) : PrivilegeHolder, TagProvider, PreferenceSource, CacheSource {

	/** The same worker over the SDK context by its public type (the only one being SdkContextImpl). */
	constructor(context: SdkContext, workerParams: WorkerParameters, magnitude: Int) :
		this(context as SdkContextImpl, workerParams, magnitude)

	/** The SDK context under the name the Kotlin workers read: [sdk]. */
	val sdkContext: SdkContextImpl
		get() = sdk
	
	@JvmField val registry: SessionHost = context

	/** The same session as registry, with the SDK context's own members (the Java workers read it). */
	@JvmField val sdk: SdkContextImpl = context
	
	/**
	 * NONE skips locking, so this and the other NONE lazies must not be first read from two
	 * threads at once; the plain lazy ones synchronize their first read.
	 */
	private val lazyLogger = lazy(LazyThreadSafetyMode.NONE, WorkNameSupplier(this))
	
	/** Logger scoped to this worker. */
	val logger: RichLogger = (registry.logging as Logger).withTag("wrk")
	
	private val lazyStore = lazy(WorkStatusProvider(this))
	
	private val lazyPolicy = lazy(UniqueWorkNameSupplier(this))
	
	private val lazyFactory = lazy(WorkStateSupplier(this))
	
	private val lazyTimer = lazy(LazyThreadSafetyMode.NONE, WorkTagSupplier(this))
	
	/** The worker's name and its tag's base name, which name its state store (WorkStateSupplier). */
	fun getStateName(): String = lazyTimer.value as String
	
	private val lazyScheduler = lazy(LazyThreadSafetyMode.NONE, DeploymentProvider(this))
	
	private val lazyId = lazy(TagSupplier(this))
	
	/** The underlying WorkManager job identifier UUID. */
	private val workId = workerParams.id
	
	/** Number of execution attempts performed up to and including the current run. */
	private val attempt = workerParams.runAttemptCount + 1
	
	/** Lazily resolved maximum retry attempts. */
	private val lazyMaxRetries = lazy(MaxRetriesSupplier(this))
	
	private val lazyDelay = lazy(LazyThreadSafetyMode.NONE, SignedDelayValue(magnitude, this))
	
	/** Appended to [describeState] when set. */
	var extras: Revision? = null
	
	/** Privileges of this worker. */
	final override fun getPrivileges(): Set<Privilege> = setOf(LocalPrivilege.CONFIG)
	
	/**
	 * Performs the actual unit of work and returns its result with an accompanying value.
	 */
	@Throws(IOException::class)
	open suspend fun work(): Pair<WorkResult, @JvmSuppressWildcards T?> = doWork()

	/** [work] under the name some workers implement; a worker overrides one of the two. */
	open suspend fun doWork(): Pair<WorkResult, @JvmSuppressWildcards T?> = work()

	/** The number of this run, counting the current one (the attempt [describeState] shows). */
	fun runAttempt(): Int = attempt

	/** The terminal state the running worker reports: [getOutputs] unless a worker names it here. */
	open val state: TerminalState?
		get() = getOutputs()

	/** Whether the work is bound to no single target; workers without a target filter are. */
	open fun isUnfiltered(): Boolean = true

	/** The retry delay of this worker: its signed magnitude (negative for one-time work). */
	open fun backoff(reason: String): Delays = Delays(lazyDelay.value as Int)
	
	/**
	 * Returns the [stateError] paired with false.
	 */
	open fun buildInitialState(): Pair<AppError?, Boolean> = stateError() to false
	
	/**
	 * Returns the lazily resolved deployment.
	 */
	open val config get() = lazyScheduler.value
	
	/**
	 * Returns the lazily resolved store.
	 */
	fun getCache() = lazyStore.value
	
	/**
	 * Returns the lazily resolved storage.
	 */
	final override fun getStorage() = lazyPolicy.value
	
	/**
	 * Key appended to the "wrk_" prefix in [getTableName].
	 */
	abstract val key: String
	
	/**
	 * Returns the network of the WorkManager job.
	 * Returns null for API < 28 since network info is unavailable.
	 */
	fun getNetwork(): Network? {
		// WorkerParameters.network needs API 28, so older devices get null.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			workerParams.network
		} else null
	}
	
	/**
	 * Reads the boolean flag from input data that limits retries.
	 */
	fun readBoolean(): Boolean = workerParams.inputData.getBoolean(469592611.toString(), false)
	
	/**
	 * Returns the lazily resolved tag.
	 */
	final override fun getTag() = lazyId.value
	
	/**
	 * Readable dump of core internal identity information.
	 */
	override fun toString() = FontUtils.describeWithArgs(
		this,
		displayName(name),
		arrayOf<Any?>(
			describeState(),
			getNetwork(),
			getOutputs()
		),
		false
	)
	
	/**
	 * Compares equality strictly based on worker canonical name.
	 */
	final override fun equals(other: Any?) = when {
		// Equality rests on the name alone, so two instances with the same input name are equal
		// whatever their job id or attempt.
		other !is WorkerBase<*> -> false
		this === other -> true
		else -> name == other.name
	}
	
	/**
	 * Hash identity independent from runtime state.
	 */
	final override fun hashCode() = name.hashCode()
	
	/**
	 * Logs the finalized worker when the logger is enabled.
	 */
	fun finalize() {
		val logger = this.logger
		// The level is checked first so the message is not formatted when level 2 is off.
		if (logger != null && logger.isEnabled(2)) {
			val message = logger.format(
				arrayOf<Any>(this),
				"__C8C4AD2BF9E3E356EF296597C0ACF56E66CA7FCCC7455909F7ECF4F2F5937BA1__%s"
			)
			// Deferred messages take their own call; a null format result logs nothing.
			if (message is DeferredMessage) {
				logger.logDeferred(2, message, logger.origin())
			} else if (message != null) {
				logger.log(2, message, logger.origin())
			}
		}
	}
	
	/**
	 * Extra detail for [toString]; none by default.
	 */
	open fun getOutputs(): TerminalState? = null
	
	/**
	 * Name read from the input data, or "?" when missing or blank.
	 */
	final override fun getName(): String
		{
			val value = workerParams.inputData.getString(1672330739.toString())
			// Blank names also map to "?", so equals and hashCode treat every unnamed worker as
			// the same one.
			return if (value == null || value.isBlank()) "?" else value
		}
	
	/**
	 * Joins deployment, attempt count, tag, job id and [extras] with "; ".
	 */
	fun describeState(): String {
		val parts = mutableListOf<Any?>(
			config,
			if (readBoolean()) {
				// Uses the same null fallback as computeResult, so the shown limit matches the one
				// that decides failure.
				val resolvedRetries = lazyMaxRetries.value ?: 1
				"$attempt/$resolvedRetries"
			} else "oo",
			getTag(),
			workId
		)
		// extras is added only when non-null, so an unset revision leaves no trailing separator.
		extras?.takeIf { true }?.let { parts += it }
		return parts.joinToString(separator = "; ")
	}
	
	/**
	 * Fails once the limited retries are used up; otherwise retries.
	 */
	fun computeResult(): WorkResult =
		if (!readBoolean()) WorkResult.RETRY
		else {
			// attempt counts the current run, so with a limit of 3, runs 1 and 2 retry and run 3
			// fails; a null limit becomes 1, which fails on the first run.
			val canAttempt = attempt < (lazyMaxRetries.value ?: 1)
			if (canAttempt) WorkResult.RETRY else WorkResult.FAILURE
		}
	
	/**
	 * Logger for worker tasks.
	 */
	val workerLogger: RichLogger
		get() = registry.reporter.childLogger("wrk")
	
	/**
	 * Prefixes [getKey] with "wrk_".
	 */
	fun getTableName() = "wrk_$key"
	
	/**
	 * Uses a lifetime derived from the input data when it holds a non-zero value,
	 * the default policy otherwise.
	 */
	override fun policyFor(topic: String) =
		workerParams.inputData.getLong((-296078291).toString(), 0L).takeIf { it != 0L }?.let {
			// A stored value of 1000 gives maxAge 600_000 + 2 * 1000 = 602_000; zero is dropped by
			// takeIf and falls through to the default policy.
			Lifetime(maxAge = 600_000 + 2 * it)
		} ?: super<CacheSource>.policyFor(topic)
	
	/**
	 * Builds the error for this worker from the runtime context.
	 */
	open fun stateError(): AppError? =
		preflightError(registry, 40, null) { _: TerminalState -> registry.currentState() }

	/**
	 * The error that keeps this worker from running now, null when it may run: the [stateError]
	 * check. Workers with further conditions add theirs after this one.
	 */
	open fun fetchRecord(): AppError? = stateError()

	/** Whether the work is to run at all now; false skips it without an error (checkReady). */
	open fun shouldRun(): Boolean = true

	/**
	 * What WorkRunner checks before it runs the work: the error that keeps it from running
	 * ([fetchRecord]) and whether to skip it, which a worker that should not run asks for.
	 */
	fun checkReady(): Pair<AppError?, Boolean> = checkState()

	/** [checkReady]'s check, which a worker with its own conditions replaces. */
	open fun checkState(): Pair<AppError?, Boolean> = if (!shouldRun()) null to true else fetchRecord() to false
}
