package app.status;

import a4.CreationExtras;
import androidx.activity.ComponentActivity;
import dh.Function0;
import eh.Intrinsics;
import eh.Lambda;

/**
 * Returns the activity's default creation extras, read on each call. A null value fails, naming
 * the property in the message.
 */
public final class StatusActivityExtrasProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public StatusActivityExtrasProvider(ComponentActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(
                extras, "this.defaultViewModelCreationExtras"
        );
        return extras;
    }
}
