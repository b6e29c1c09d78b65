/*
 * Logs a Throwable passed to it through SkmManager's logger, using the same first argument and
 * message key as the manager's start failure log, and returns Unit.
 */
package skm;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class SkmStartErrorHandler extends Lambda implements Function1 {
    public final SkmManager manager;

    public SkmStartErrorHandler(SkmManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // Unlike the constructor's log call, this one passes no format argument after the key.
        this.manager.preferences.logFormatted(6, th,
                "__90647B96A3C62E277DC8C32949BE2A087281774D11DB1123D9B45471AAEDB2CDA687AC29F542215FE345CFD0D007FF3F__%s");
        return Unit.INSTANCE;
    }
}
