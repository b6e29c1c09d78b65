/*
 * HiltActivity registers this listener in its constructor. When the context arrives, it asks the
 * activity's component to inject the activity cast to StatusActivity.
 */
package app.status;

import android.content.Context;

// Injects the activity once its context becomes available.
public final class ContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltActivity activity;

    public ContextAvailableListener(HiltActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context){
        // The activity's injected flag is set before injecting, so any later callback does
        // nothing.
        if(!activity.injected){
            activity.injected = true;
            ((ActivityInjector)activity.getComponent()).inject((StatusActivity)activity);
        }
    }

}
