/*
 * A shared handler that takes a Throwable and does nothing. TokenTaskListener passes INSTANCE as
 * the cancellation handler when it resumes its continuation.
 */
package app.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class Discard extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public static final Discard INSTANCE = new Discard();

    public Discard() {
        super(1);
    }

    /**
     * Ignores the given cause.
     */
    @Override
    public final Unit invoke(Throwable cause) {
        return Unit.INSTANCE;
    }
}
