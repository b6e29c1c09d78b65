/*
 * Supplies the privilege holder for its flows; the locale defaults to null.
 */
package app.flow;

import java.util.Locale;

public interface FlowOwner {
    default Locale getLocale() {
        return null;
    }

    PrivilegedFlow getPrivilegeHolder();
}
