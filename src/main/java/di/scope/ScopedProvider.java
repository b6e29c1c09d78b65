package di.scope;

/**
 * A provider that calls its delegate at most once and then returns the cached value.
 */
public final class ScopedProvider<T> implements javax.inject.Provider<T> {

  /** Sentinel marking that no value has been cached yet. */
  public static final Object UNINITIALIZED = new Object();

  /** Cached value returned by {@code factory}. This is volatile for safe publication. */
  public volatile Object instance = ScopedProvider.UNINITIALIZED;

  /** Used at most once to create {@code instance}; cleared afterwards. */
  public volatile javax.inject.Provider<T> factory;

  public ScopedProvider(javax.inject.Provider<T> factory) {
    this.factory = factory;
  }

  /** Wraps the delegate unless it already is a {@code ScopedProvider}. */
  public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> of(P delegate) {
    // Returning an existing ScopedProvider avoids caching inside a second cache layer.
    if (delegate instanceof ScopedProvider) {
      return delegate;
    }
    return new ScopedProvider<>(delegate);
  }

  /**
   * Fails if a recursive call already stored a value that differs from the one just obtained.
   */
  public static void checkRecursiveResult(Object expected, Object obtained) {
    // UNINITIALIZED means no recursive call stored anything, so any result is accepted.
    if (expected != UNINITIALIZED && expected != obtained) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + expected
              + " & "
              + obtained
              + ". This is likely due to a circular dependency.");
    }
  }

  @Override
  public final T get() {
    Object result = instance;
    Object uninitialized = ScopedProvider.UNINITIALIZED;
    // Double-checked locking: the volatile read skips the lock once a value is cached, and the
    // read inside the lock stops a second factory call.
    if (result == uninitialized) {
      synchronized (this) {
        result = instance;
        if (result == uninitialized) {
          result = factory.get();
          // The factory may call get() on this same provider through a cycle. The lock is
          // reentrant, so that inner call can store a value first, and a different result then
          // fails here.
          checkRecursiveResult(instance, result);
          instance = result;
          // The factory is no longer needed once the value is cached.
          factory = null;
        }
      }
    }
    @SuppressWarnings("unchecked")
    T value = (T) result;
    return value;
  }
}
