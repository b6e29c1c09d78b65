package app.request

import app.context.SdkContextImpl
import app.context.SettingsStore

/*
 * The log switches the push and messaging handlers read, over the session's SettingsStore.
 */

/** The settings that switch the extra logs on (debug and trace logging). */
internal val SdkContextImpl.logSettings: SettingsStore
    get() = getSettings()

/** Debug logging is on. */
internal val SettingsStore.verbose: Boolean
    get() = getDebugEnabled()

/** Trace logging is on. */
internal val SettingsStore.trace: Boolean
    get() = getTraceEnabled()
