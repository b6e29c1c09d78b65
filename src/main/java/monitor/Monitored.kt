package monitor

import app.common2.Named
import app.common2.ThreadUtils

/**
 * Runs block with the current thread renamed to threadName (or, when null, the name of obj), and
 * gives the thread its previous name back afterwards, also when block throws.
 */
inline fun <T> monitored(obj: Named, threadName: String?, block: () -> T): T {
    val previousName = ThreadUtils.setThreadName(threadName ?: obj.name, null, false)
    try {
        return block()
    } finally {
        ThreadUtils.setThreadNameOrDefault(previousName)
    }
}
