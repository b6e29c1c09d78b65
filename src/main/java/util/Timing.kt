package util

import app.common2.ThreadUtils

/**
 * Thread naming around a wait: start gives the current thread's name, cleaned of its id suffix and
 * tag, and stop puts the thread's name back (ThreadUtils.setThreadNameOrDefault) afterwards.
 */
object Timing {

    /** The cleaned name of the current thread (or of name when given), to restore after the wait. */
    @JvmStatic
    fun start(name: String?): String = ThreadUtils.cleanThreadName(name)

    /** Renames the current thread back to saved; returns the name it had. flags as setThreadNameOrDefault takes them. */
    @JvmStatic
    fun stop(saved: String?, prefix: String?, force: Boolean, flags: Int): String =
        ThreadUtils.setThreadNameOrDefault(saved, prefix, force, flags)
}
