/*
 * Lazily supplies a logger for activity lifecycle output. It starts from the session logger of the
 * source's host and tags it "rt" and then "lc". The host must be a SessionContext, or invoke
 * throws ClassCastException.
 */
package app.device.check;

import app.context.SessionContext;
import log.Logger;

public final class LifecycleCacheProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ActivityLifecycleLogger source;

    public LifecycleCacheProvider(final ActivityLifecycleLogger source) {
        super(0);
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Logger log = (Logger) ((SessionContext) source.host).getLogger();
        log = log.withTag("rt");
        return log.withTag("lc");
    }

}
