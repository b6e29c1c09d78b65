package context

/**
 * An action of which only the newest one per [debounceKey] is produced: a newer action with the
 * same key cancels the pending one. A null key opts out.
 */
interface Debounceable {
    val debounceKey: Any?
}
