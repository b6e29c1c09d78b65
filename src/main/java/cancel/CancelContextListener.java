/*
 * HiltCancellationActivity's constructor registers this listener, which reads and sets that
 * activity's injected flag. Only the first callback injects, through the activity's lazily built
 * component, and later callbacks do nothing.
 */
package cancel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects a cancellation activity on the first context-available callback only.
 */
public final class CancelContextListener implements OnContextAvailableListener {
    public final HiltCancellationActivity activity;

    public CancelContextListener(HiltCancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltCancellationActivity target = this.activity;
        if (!target.injected) {
            target.injected = true;
            ((CancelInjector) target.generatedComponent()).injectCancellationActivity();
        }
    }
}
