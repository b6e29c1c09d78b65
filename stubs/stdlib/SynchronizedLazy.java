// Stand-in for Coil 1.x's use of kotlin.SynchronizedLazyImpl (an internal class of lazy {}) (Coil is not served by the registry).
package stdlib;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** A value computed once, on first use, under a lock. */
public final class SynchronizedLazy<T> implements Lazy<T> {

    private Function0<? extends T> initializer;
    private T value;
    private boolean initialized;

    public SynchronizedLazy(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized T getValue() {
        if (!initialized) {
            value = initializer.invoke();
            initialized = true;
            initializer = null;
        }
        return value;
    }

    @Override
    public synchronized boolean isInitialized() {
        return initialized;
    }
}
