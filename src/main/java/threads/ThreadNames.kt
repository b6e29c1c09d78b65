@file:JvmName("ThreadNames")

package threads

import app.common2.ThreadUtils

/** The current thread's name (or [name]) without its thread-id suffix and "tag#" prefix; renames nothing. */
fun cleanThreadName(name: String?): String = ThreadUtils.cleanThreadName(name)

/** Renames the current thread to [name] (main is never renamed) and returns its previous name. */
fun setThreadNameOrDefault(name: String?): String? = ThreadUtils.setThreadNameOrDefault(name)
