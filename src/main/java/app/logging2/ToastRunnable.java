package app.logging2;

import android.app.Application;
import android.widget.Toast;

import dh.Function0;
import eh.Lambda;
import tg.Unit;

/**
 * Lambda run on the main thread that shows one toast with the stored text and duration, then
 * returns Unit.
 */
public final class ToastRunnable extends Lambda implements Function0 {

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
        // Uses the message as is when uj.l_2.W accepts it with the owner's tag; otherwise joins
        // tag, " - " and message through androidx.activity.f_2.b.
        final String text = uj.l_2.W(message, owner.tag, false) ? message : androidx.activity.f_2.b(owner.tag, " - ", message);
        Toast.makeText(app, text, duration).show();
        return Unit.INSTANCE;
    }

}
