/*
 * Gives StatusActivity's ViewModelLazy the activity's default CreationExtras, read when the view
 * model is first resolved, not when the activity is built.
 */
package app.status;

import androidx.activity.ComponentActivity;

public final class StatusActivityExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentActivity activity;

    public StatusActivityExtrasProvider(ComponentActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        androidx.lifecycle.viewmodel.CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        // A null result fails here with a message naming defaultViewModelCreationExtras.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                extras, "this.defaultViewModelCreationExtras"
        );
        return extras;
    }
}
