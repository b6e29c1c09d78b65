/*
 * Supplies the activity's default CreationExtras on demand, as the extras producer of the
 * ViewModelLazy built in LanguagesActivity. Each invoke reads them from the activity at that
 * moment rather than keeping a copy.
 */
package io.renbeza.ui.languages;

import androidx.activity.ComponentActivity;




public final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentActivity activity;

    public CreationExtrasProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        // Throws if the activity returns null, so the lazy view model never receives null extras.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
