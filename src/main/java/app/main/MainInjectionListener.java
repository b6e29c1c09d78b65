/*
 * Injects the main activity when its context becomes available, at most once per instance.
 */
package app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import io.renbeza.ui.main.MainActivity;

public final class MainInjectionListener implements OnContextAvailableListener {

    public final InjectableMainActivity owner;

    public MainInjectionListener(InjectableMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableMainActivity owner = this.owner;
        // The flag is set before inject runs, so a second context callback does nothing even if
        // the first inject threw.
        if (!owner.injected) {
            owner.injected = true;
            ((MainActivityInjector) owner.a()).inject((MainActivity) owner);
        }
    }

}
