/*
 * Implements IntentListener with empty bodies, so every intent, new intent or intent result is
 * ignored.
 */
package transaction;

import android.content.Intent;
import listener.IntentListener;

public final class NoOpIntentListener2 implements IntentListener {
    @Override
    public final void handleIntent(Intent intent) {
    }

    @Override
    public final void onNewIntent(Intent intent) {
    }

    @Override
    public final void onIntentResult(Intent intent) {
    }
}
