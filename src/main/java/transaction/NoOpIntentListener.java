/*
 * ActivityListener whose three callbacks ignore the intent they receive, for callers that need a
 * listener but do not react to resume, pause or result intents.
 */
package transaction;

import android.content.Intent;
import activity.ActivityListener;

public final class NoOpIntentListener implements ActivityListener {
    @Override
    public final void handleResumeIntent(Intent intent) { }

    @Override
    public final void handlePauseIntent(Intent intent) { }

    @Override
    public final void handleActivityResult(Intent intent) { }
}
