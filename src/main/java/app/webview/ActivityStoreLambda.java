package app.webview;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the activity's ViewModelStore, so the view model lives as long as that store.
 */
public final class ActivityStoreLambda extends eh.l_2 implements dh.a_2 {
    public final ComponentActivity activity;

    public ActivityStoreLambda(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object b() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        eh.j_2.f(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
