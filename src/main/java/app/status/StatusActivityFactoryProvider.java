package app.status;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import dh.Function0;
import eh.Intrinsics;
import eh.Lambda;

/**
 * Returns the activity's default factory, read again on each call. A null value fails with
 * "defaultViewModelProviderFactory" in the message.
 */
public final class StatusActivityFactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public StatusActivityFactoryProvider(ComponentActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(
                factory, "defaultViewModelProviderFactory"
        );
        return factory;
    }
}
