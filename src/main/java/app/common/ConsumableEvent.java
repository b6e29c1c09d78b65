/*
 * Pairs a result, cast to T without a check, with an AtomicBoolean consumed flag that starts
 * false.
 */
package app.common;

import result.AsyncResult;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsumableEvent<T> {
    public final T value;
    public final AtomicBoolean consumed;

    public ConsumableEvent(AsyncResult result) {
        value = (T) result;
        consumed = new AtomicBoolean(false);
    }
}
