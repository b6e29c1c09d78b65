package activity;

import android.content.Intent;
import pinevents.PinListener;

/**
 * Follows the PIN activity from the paying side: the PIN pad starting pauses the payment screen,
 * its end resumes it, and its result arrives as an activity result. The PIN pad's broadcasts are
 * delivered under these names.
 */
public interface ActivityListener extends PinListener, listener.IntentListener {
    void handleResumeIntent(Intent intent);

    void handlePauseIntent(Intent intent);

    void handleActivityResult(Intent intent);

    /** The intent that resumes the paying side (handleResumeIntent). */
    @Override
    default void handleIntent(Intent intent) {
        handleResumeIntent(intent);
    }

    /** The new intent that pauses the paying side while the PIN pad runs (handlePauseIntent). */
    @Override
    default void onNewIntent(Intent intent) {
        handlePauseIntent(intent);
    }

    /** The PIN pad's activity result (handleActivityResult). */
    @Override
    default void onIntentResult(Intent intent) {
        handleActivityResult(intent);
    }

    @Override
    default void onPinStarted(Intent intent) {
        handlePauseIntent(intent);
    }

    @Override
    default void onPinEnded(Intent intent) {
        handleResumeIntent(intent);
    }

    @Override
    default void onPinResult(Intent intent) {
        handleActivityResult(intent);
    }
}
