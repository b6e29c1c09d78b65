package app.sam;

import app.context.SessionHost;
import app.layout.CoreUtils;
import app.parser.ResponseMappers;
import dh.a_2;
import eh.l_2;

public final class SamStoreInitializer extends l_2 implements a_2 {

    public final SessionHost host;

    public SamStoreInitializer(SessionHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object b() {
        // The key "sam" must match the one SamStoreProvider routes to this initializer.
        return ResponseMappers.createSubscription("sam", CoreUtils.getEnabledOrNull(host));
    }
}
