/*
 * Lazy initializer for the "sam" metric in SamStoreProvider. Each call creates a subscription
 * keyed "sam" from CoreUtils.getEnabledOrNull for the host.
 */
package app.sam;

import app.context.SessionHost;
import app.layout.CoreUtils;
import app.parser.ResponseMappers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SamStoreInitializer extends Lambda implements Function0 {

    public final SessionHost host;

    public SamStoreInitializer(SessionHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return ResponseMappers.createSubscription("sam", CoreUtils.getEnabledOrNull(host));
    }
}
