package app.session

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the app's activities for a [SessionInitiator]: when an activity pauses the app may go
 * to the background, so the time is kept; when one resumes after more than the settings' session
 * restart timeout since then, a new session starts.
 */
class Listener(val initiator: SessionInitiator) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        val interval = initiator.timeSource.now() - initiator.startTimeMillis
        if (interval > initiator.settings.sessionRestartTimeout) {
            initiator.initiateSession()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        initiator.startTimeMillis = initiator.timeSource.now()
    }

    // Only pausing and resuming mark the app's background time; the other events leave it as is.
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
