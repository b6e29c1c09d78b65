package app.logging2

import preference.PreferenceProperty
import kotlin.reflect.KProperty

/** A stored preference read as a delegated property (its current value). */
internal operator fun <T> PreferenceProperty<T>.getValue(thisRef: Any?, property: KProperty<*>): T = get()

/** A stored preference written as a delegated property. */
internal operator fun <T> PreferenceProperty<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)

/** The network the worker's job runs on (null before API 28). */
internal val app.work.WorkerBase<*>.network: android.net.Network?
    get() = getNetwork()

/** The trace logger of the worker's session, for the upload details. */
internal val app.work.WorkerBase<*>.interactor: app.log.RichLogger
    get() = registry.traceLogger

/**
 * The failure a log worker reports, under the parameter names of its Kotlin declaration (a Java
 * constructor takes no named arguments): category is the worker tag's name, kept as the error's id;
 * the failure category stays unspecified, the context "N/A" and the tier local (no origin).
 */
internal fun AppError(category: String, code: Int, subCode: Int, message: String): app.error.AppError =
    app.error.AppError(category, null, failure.FailureCategory.UNSPECIFIED, code, null, subCode, null, message, null, null, null, null, 0x1100)

/** The id the uploaded log files are sent under: the device's serial number. */
internal fun app.context.ApiEndpoint.e(): String = serialNumber
