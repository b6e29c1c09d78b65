package listener;

import android.content.Intent;

/**
 * The PIN pad's intents as the paying side receives them: the intent that resumes it, the new
 * intent that pauses it while the PIN pad runs, and the activity result. activity.ActivityListener
 * is the same listener under the names the PIN controller implements.
 */
public interface IntentListener {

    void handleIntent(Intent intent);

    void onNewIntent(Intent intent);

    void onIntentResult(Intent intent);
}
