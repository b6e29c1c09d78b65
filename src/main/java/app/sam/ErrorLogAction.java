/*
 * Kotlin one-argument function that takes a Throwable, logs it as an error with its cause through
 * the receiver's logger with the token reference as the format argument, and returns Unit.
 */
package app.sam;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogAction extends Lambda implements Function1 {

    public final TransactionConfig receiver;

    public final TokenRef token;

    public ErrorLogAction(TransactionConfig receiver, TokenRef token) {
        super(1);
        this.receiver = receiver;
        this.token    = token;
    }

    @Override
    public final Object invoke(Object p1) {
        // Any argument that is not a Throwable throws ClassCastException here.
        Throwable cause = (Throwable) p1;
        receiver.logger.logErrorWithCause(0x00000006, cause, "__AC11A70F53E9EA948314169ECF12E4E48096F4B309A88BA2276E6C3D3E1943EB__%s", token);
        return Unit.INSTANCE;
    }

}
