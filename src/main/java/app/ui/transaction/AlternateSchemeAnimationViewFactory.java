package app.ui.transaction;

import android.content.Context;
import android.view.View;

import com.sylatix.sonic.widget.SonicView;

import kotlin.jvm.functions.Function0;

/**
 * Builds the Mastercard sonic-branding view of the success animation, shown at once. Its end is reported by
 * statusAnimation's effect (onResult after 3 seconds), as the view reports none.
 */
public final class AlternateSchemeAnimationViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Function0 onResult;

    public AlternateSchemeAnimationViewFactory(Function0 onResult) {
        super(1);
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object argument) {
        Context context = (Context) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        SonicView view = new SonicView(context, null);
        view.setVisibility(View.VISIBLE);
        return view;
    }
}
