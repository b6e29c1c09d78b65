package transaction

import app.common2.ThreadUtils
import kotlinx.coroutines.delay

/**
 * Waits until the change's timestamp when it lies in the future, then returns a copy of the change.
 */
internal suspend fun timeoutDelay(logic: Event.Change): Event.Change? {
    // With no timestamp there is no wait and no event.
    val timeout = logic.timestamp ?: return null
    // A timestamp now or in the past gives a delay of zero or less, so the change is returned at
    // once.
    val delay = timeout - System.currentTimeMillis()
    when {
        delay > 0 -> {
            val threadName = ThreadUtils.cleanThreadName(null)
            delay(delay)                // wait until the timestamp
            ThreadUtils.setThreadNameOrDefault(threadName)
        }
    }
    // The timestamp is cleared, so passing this result back in returns null.
    return Event.Change(logic.from, logic.to, null)
}
