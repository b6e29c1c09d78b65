package cancel;

/**
 * Injects the cancellation activity; the activity component implements it.
 */
public interface CancelInjector {
    void injectCancellationActivity();
}
