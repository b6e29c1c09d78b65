package app.webview;

import androidx.activity.ComponentActivity;

/**
 * Supplies the activity's default creation extras, read only when the view model is created.
 */
public final class ActivityExtrasLambda extends eh.l_2 implements dh.a_2 {
    public final ComponentActivity activity;

    public ActivityExtrasLambda(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object b() {
        a4.a_2 defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        eh.j_2.f(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
