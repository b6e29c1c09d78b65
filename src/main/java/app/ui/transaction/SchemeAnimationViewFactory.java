package app.ui.transaction;

import android.content.Context;
import android.view.View;

import com.pelvinex.SensoryBrandingView;

import kotlin.jvm.functions.Function0;

/**
 * Builds the Visa sensory-branding view of the success animation, shown at once. Its end is reported by
 * statusAnimation's effect (onResult after 3 seconds), as the view reports none.
 */
public final class SchemeAnimationViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Function0 onResult;

    public SchemeAnimationViewFactory(Function0 onResult) {
        super(1);
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object argument) {
        Context context = (Context) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        SensoryBrandingView view = new SensoryBrandingView(context, null);
        view.setVisibility(View.VISIBLE);
        return view;
    }
}
