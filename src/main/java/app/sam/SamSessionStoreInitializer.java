/*
 * Zero-argument Kotlin function that SamStoreProvider uses as the lazy initializer for
 * "sam_session". Each call creates a subscription under that key from CoreUtils.getEnabledOrNull
 * for the host.
 */
package app.sam;

import app.context.SessionHost;
import app.layout.CoreUtils;
import app.parser.ResponseMappers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SamSessionStoreInitializer extends Lambda implements Function0 {
    public final SessionHost host;

    public SamSessionStoreInitializer(SessionHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return ResponseMappers.createSubscription("sam_session", CoreUtils.getEnabledOrNull(host));
    }
}
