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

    /**
     * What the settings ask for (the operation's name), as the config flow's log lines name it.
     */
    default String getLabel() {
        return String.valueOf(getPrivilegeHolder());
    }

    /**
     * isEnabled under the name the config flow reads it (ConfigFlow passes it on from its
     * delegate).
     */
    default boolean isActive() {
        return isEnabled();
    }

    /**
     * isWithStores under the name the config flow reads it.
     */
    default boolean isInteractive() {
        return isWithStores();
    }
}
