package app.device.check;

import app.log.RichLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The lazy initializer of ActivityLifecycleLogger.loggerLazy: resolves the logger of the logger's host on first use,
 * so the lifecycle logger can be built before the session's logging is set up.
 */
public final class ErrorFixKt extends Lambda<RichLogger> implements Function0<RichLogger> {
    public final ActivityLifecycleLogger logger;

    public ErrorFixKt(ActivityLifecycleLogger logger) {
        super(0);
        this.logger = logger;
    }

    @Override
    public final RichLogger invoke() {
        return this.logger.host.getLogger();
    }
}
