package pinevents;

import android.content.Intent;

/**
 * Receives the PIN pad's broadcasts (renbeza.intent.action.pin_started / pin_ended / pin_result).
 */
public interface PinListener {
    void onPinStarted(Intent intent);

    void onPinEnded(Intent intent);

    void onPinResult(Intent intent);
}
