package io.renbeza.ui.status

import app.capability.Capability
import app.capability.CapabilityGroup
import app.capability.ItemSource
import xe.NotificationHelper

/** The model of a requirement group: for the device requirement, the provider of its device checks. */
internal fun <M : ItemSource> CapabilityGroup<M>.provider(): M = model

/**
 * Whether the check passes. The device checks answer their validity under isAllUnavailable (a
 * cached requirement returns its cached valid flag there, as the shared status text shows it).
 */
internal val Capability.isValid: Boolean
    get() = isAllUnavailable

/** The name of the status entry for notifications: the runtime permission they need. */
internal fun NotificationHelper.name(): String? = permissionName
