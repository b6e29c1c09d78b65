/*
 * Wraps a Kotlin Lazy, so an object is created on first use and is then guarded against use after
 * it was closed. isCancelled and isInitialized both report whether creation has happened.
 * isEnabled reports whether a created Switchable value is closed, and getValue rejects such a
 * value through ResponseMappers.fail. equals, hashCode and isEnabled never trigger creation
 * themselves.
 */
package app.core;

import app.common2.Switchable;
import app.parser.ResponseMappers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyInstance<T> implements Cancellable, Switchable {
    public final Class<T> type;
    public final Lazy<T> lazy;

    /**
     * The initializer is not run here; creation waits for the first getValue.
     */
    public LazyInstance(Class cls, int i, Function0 noArgFunction) {
        this.type = cls;
        this.lazy =
            LazyKt.lazy(
                i,
                noArgFunction
            );
    }

    @Override
    public final boolean isCancelled() {
        return this.lazy.isInitialized();
    }

    /** Whether the value has been created (Lazy.isInitialized); isCancelled under its own name. */
    public final boolean isInitialized() {
        return this.lazy.isInitialized();
    }

    @Override
    public final boolean isEnabled() {
        if (this.isCancelled()) {
            Object obj = this.lazy.getValue();
            // A value that is not Switchable, such as a Handler, never counts as closed.
            if ((obj instanceof Switchable ? (Switchable)obj : null) != null
                && ((Switchable)obj).isEnabled()) {
                return true;
            }
        }

        return false;
    }

    public final T getValue() {
        T loaded_value = this.lazy.getValue();
        // A closed Switchable value is refused, with the type's name passed to fail for the
        // report; an open or non-Switchable value is returned.
        if (loaded_value instanceof Switchable) {
            Switchable switchable = (Switchable)loaded_value;
            String name = this.type.getName();
            if (switchable.isEnabled()) {
                ResponseMappers.fail(
                    switchable,
                    name,
                    2
                );
                throw null;
            }
        }
        return loaded_value;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LazyInstance)) {
            return false;
        } else if (this == other) {
            return true;
        } else {
            // Two uncreated instances are equal; created ones must also agree on their closed
            // state and hold equal values.
            return this.isCancelled() == ((LazyInstance<?>)other).isCancelled()
                && this.isEnabled() == ((LazyInstance<?>)other).isEnabled()
                && (!this.isCancelled()
                    || Intrinsics.areEqual(this.lazy.getValue(), ((LazyInstance<?>)other).lazy.getValue()));
        }
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.isCancelled()) * 31 + Boolean.hashCode(this.isEnabled());
        Object value = this.isCancelled() ? this.lazy.getValue() : null;
        return result * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return this.lazy.toString();
    }

    /** The value, created on first use (getValue). */
    public final T get() {
        return getValue();
    }

    /** Creates the value if needed and returns it (getValue), as the flow steps are built. */
    public final T create() {
        return getValue();
    }

    /** Whether the created value has since been closed (isEnabled), so it may no longer be used. */
    public final boolean isCleared() {
        return isEnabled();
    }
}
