package app.logging2;

import android.app.Application;
import android.widget.Toast;


/**
 * kotlin.jvm.internal.Lambda run on the main thread that shows one toast with the stored text and duration, then
 * returns kotlin.Unit.
 */
public final class ToastRunnable extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final String message;
    public final FeedbackLogSink owner;
    public final Application app;
    public final int duration;

    public ToastRunnable(final String message, final FeedbackLogSink owner, final Application app, final int duration) {
        super(0);
        this.message = message;
        this.owner = owner;
        this.app = app;
        this.duration = duration;
    }

    @Override
    public final Object invoke() {
        final String message = this.message;
        // Uses the message as is when kotlin.text.StringsKt.W accepts it with the owner's tag; otherwise joins
        // tag, " - " and message through androidx.activity.f_2.b.
        final String text = kotlin.text.StringsKt.startsWith(message, owner.tag, false) ? message : (owner.tag + " - " + message);
        Toast.makeText(app, text, duration).show();
        return kotlin.Unit.INSTANCE;
    }

}
