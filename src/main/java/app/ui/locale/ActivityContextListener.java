/*
 * Runs dependency injection for a HiltViewBindingActivity once its context becomes available.
 */
package app.ui.locale;

import android.content.Context;

import io.renbeza.ui.transaction.TransactionActivity;

public final class ActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltViewBindingActivity activity;

    public ActivityContextListener(HiltViewBindingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {

        var acc = this.activity;
        // The injected flag makes injection happen only once, even if the context becomes
        // available again. The casts assume that the component implements
        // TransactionActivityInjector and that the activity is a TransactionActivity.
        if (!acc.injected) {
            acc.injected = true;
            ((TransactionActivityInjector) acc.a()).inject((TransactionActivity) acc);
        }
    }
}
