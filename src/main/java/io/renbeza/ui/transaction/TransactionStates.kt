package io.renbeza.ui.transaction

import app.callback.PaymentState
import java.util.Locale
import kotlin.reflect.KClass
import xe.DeviceProperties

/** Whether the flow's current step awaits an event of exactly this type. */
internal fun PaymentState.isOf(type: KClass<*>): Boolean {
    val current = step
    return current is PaymentState.Snapshot.Awaiting && current.awaiting == type
}

/** Whether the flow's current step awaits an event of this type or one of its subtypes. */
internal fun PaymentState.isOneOf(type: KClass<*>): Boolean {
    val current = step
    return current is PaymentState.Snapshot.Awaiting && type.java.isAssignableFrom(current.awaiting.java)
}

/** The locale the transaction was requested in, restored when the screen finishes. */
internal val PaymentState.requestedLocale: Locale?
    get() = sessionLocale

/** Tablets show a cancel button on the transaction screens; phones use the toolbar icon. */
internal val DeviceProperties.showCancelButton: Boolean
    get() = isTablet
