/*
 * Gives StatusActivity's ViewModelLazy the activity's default ViewModelProvider.Factory, which
 * HiltActivity supplies as a wrapped factory, read at first resolution.
 */
package app.status;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class StatusActivityFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentActivity activity;

    public StatusActivityFactoryProvider(ComponentActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        // A null factory fails here with a message naming defaultViewModelProviderFactory.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                factory, "defaultViewModelProviderFactory"
        );
        return factory;
    }
}
