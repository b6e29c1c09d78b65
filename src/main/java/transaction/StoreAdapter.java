package transaction;

import app.context.SdkContextImpl;

/**
 * The session's flow values (a FlowValueHolder) under the name Purger builds them by: its
 * receipt store (ScopedStore) and the config flow (ConfigStore) write and read the same values.
 */
public final class StoreAdapter extends FlowValueHolder {

    public StoreAdapter(SdkContextImpl context) {
        super(context);
    }
}
