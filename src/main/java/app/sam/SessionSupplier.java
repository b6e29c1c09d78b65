/*
 * Zero-argument factory that builds a new SamSession on the config's host, paired with a
 * SamStoreProvider over that same host, on each invoke.
 */
package app.sam;

import app.context.SessionHost;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionSupplier extends Lambda implements Function0 {

    public final TransactionConfig session;

    public SessionSupplier(TransactionConfig session) {
        super(0);
        this.session = session;
    }

    @Override
    public final Object invoke() {
        SessionHost host;
        return new SamSession(host = session.host, new SamStoreProvider(host));
    }

}
