package app.util;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Readiness of a host scope (app.core.HandlerHost): ready while the scope's job is active, as
 * kotlinx.coroutines' CoroutineScope.isActive tells it.
 */
public final class HostChecks {

    private HostChecks() {
    }

    public static boolean isReady(CoroutineScope scope) {
        return scope != null && CoroutineScopeKt.isActive(scope);
    }
}
