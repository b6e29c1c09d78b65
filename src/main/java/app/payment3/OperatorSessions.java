package app.payment3;

import config.flow.ConfigStore;
import java.util.Collections;
import java.util.List;

/**
 * The operator sessions of one SDK session, read from its configuration store: the active one is
 * the store's operator handle, with its default profile as the only profile.
 */
public final class OperatorSessions {
    public final ConfigStore store;

    public OperatorSessions(ConfigStore store) {
        this.store = store;
    }

    /** The session of the current operator, or null when no operator is configured. */
    public final OperatorSession getActive() {
        OperatorImpl operator = store.getHandle();
        if (operator == null) {
            return null;
        }
        List<Amount> amounts = operator.defaultProfile != null ? Collections.singletonList(operator.defaultProfile) : Collections.<Amount>emptyList();
        return new OperatorSession(operator, amounts);
    }
}
