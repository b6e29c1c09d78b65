package app.observer;

/**
 * Receives the values a source emits, one onNext call per value.
 */
public interface Observer {
    void onNext(Object value);
}
