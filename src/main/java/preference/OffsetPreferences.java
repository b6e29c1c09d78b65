/*
 * Presents another Preferences under shifted keys: each key-based call adds a fixed offset before
 * delegating, so several groups of properties can share one store. Preferences.forIndex builds one
 * with an object's hashCode as the offset. Calls without a key, such as getIndexes, dispose and
 * takeError, go straight to the delegate, and hashing and text follow the delegate.
 */
package preference;

import app.payment2.Deployment;



import java.util.Set;

public final class OffsetPreferences implements Preferences {

    public final Preferences delegate;
    public final int offset;
    public final String name;
    public final boolean unavailable;

    public OffsetPreferences(final Preferences delegate, final int offset) {
        this.delegate = delegate;
        this.offset = offset;
        this.name = delegate.getName();
        // The delegate's enabled state is captured once here, so later changes in the delegate are
        // not seen by isEnabled.
        this.unavailable = delegate.isEnabled();
    }

    public String get(final int key) {
        // With offset 100, key 3 reads delegate key 103; the sum is plain int addition and wraps
        // on overflow.
        return delegate.get(key + offset);
    }

    public <T> T getTransformed(final int key, final kotlin.jvm.functions.Function1<? super String, ? extends T> transform) {
        return delegate.getTransformed(key + offset, transform);
    }

    public Preferences set(final int key, final Object value) {
        return delegate.set(key + offset, value);
    }

    @Override
    public Preferences setTransformed(final int key, final Object value, final kotlin.jvm.functions.Function1 transform) {
        return delegate.setTransformed(key + offset, value, transform);
    }

    public String getName() {
        return name;
    }

    public Object getOrCompute(final int key, final kotlin.jvm.functions.Function0 compute) {
        return delegate.getOrCompute(key + offset, compute);
    }

    /**
     * Indexes come back as the delegate stores them, so they still include the offset.
     */
    public Set<Integer> getIndexes() {
        return delegate.getIndexes();
    }

    public String getOrGenerate(final int key) {
        return delegate.getOrGenerate(key + offset);
    }

    @Override
    public boolean isEnabled() {
        return unavailable;
    }

    @Override
    public void dispose(final DisposeMode mode, final Deployment deployment) {
        delegate.dispose(mode, deployment);
    }

    @Override
    public Throwable takeError(final boolean report) {
        return delegate.takeError(report);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        return kotlin.jvm.internal.Intrinsics.areEqual(delegate, obj);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
