package activity;

import android.app.Activity;

/**
 * Gives the current Activity, or null when there is none.
 */
public interface ActivityProvider {
    Activity getActivity();
}
