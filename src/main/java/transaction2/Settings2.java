package transaction2;

import app.flow.FlowOwner;

public interface Settings2 extends FlowOwner {
    /**
     * Defaults are no store name, no retries and no store check, with both enabled and with-stores
     * true.
     */
    default String getStoreName() {
        return null;
    }

    Operation getPrivilegeHolder();

    default Integer getRetries() {
        return null;
    }

    default Boolean getStoreCheck() {
        return null;
    }

    default boolean isEnabled() {
        return true;
    }

    default boolean isWithStores() {
        return true;
    }
}
