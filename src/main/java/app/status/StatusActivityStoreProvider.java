/*
 * Gives StatusActivity's ViewModelLazy the activity's ViewModelStore, so the view model is kept
 * in, and reused from, that activity's store.
 */
package app.status;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class StatusActivityStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentActivity activity;

    public StatusActivityStoreProvider(ComponentActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        ViewModelStore store = activity.getViewModelStore();
        // A null store fails here with a message naming viewModelStore.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                store, "viewModelStore"
        );
        return store;
    }
}
