/*
 * Supplies the activity's default ViewModelProvider.Factory on each call. LanguagesActivity passes
 * it to ViewModelLazy, which asks that factory for LanguagesViewModel when the view model is first
 * needed.
 */
package io.renbeza.ui.languages;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;



public final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        // Throws instead of passing a null factory on to the lazy view model.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

}
