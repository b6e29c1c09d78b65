package app.logging2

import preference.PreferenceProperty
import kotlin.reflect.KProperty

/** A stored preference read as a delegated property (its current value). */
internal operator fun <T> PreferenceProperty<T>.getValue(thisRef: Any?, property: KProperty<*>): T = get()

/** A stored preference written as a delegated property. */
internal operator fun <T> PreferenceProperty<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)

/** The network the worker's job runs on (null before API 28). */
internal val app.work.WorkerBase.network: android.net.Network?
    get() = getNetwork()

/** The trace logger of the worker's session, for the upload details. */
internal val app.work.WorkerBase.interactor: app.log.RichLogger
    get() = registry.traceLogger
