package app.ui.transaction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function0;

/**
 * Builds the Dankort branding view of the success animation: plays its Lottie animation together with the Dankort
 * sound (onAllAnimationsComplete starts it, as the old result screen started its player with the animation), and
 * reports the end of the animation through onResult.
 */
public final class DankortAnimationViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Function0 onAllAnimationsComplete;
    public final Function0 onResult;

    public DankortAnimationViewFactory(Function0 onAllAnimationsComplete, Function0 onResult) {
        super(1);
        this.onAllAnimationsComplete = onAllAnimationsComplete;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object argument) {
        Context context = (Context) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        LottieAnimationView view = new LottieAnimationView(context);
        Function0 result = this.onResult;
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                result.invoke();
            }
        });
        view.playAnimation();
        this.onAllAnimationsComplete.invoke();
        return view;
    }
}
