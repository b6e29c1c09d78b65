/*
 * Enumerates the terminal's states and derives boolean groupings from them. getAuthenticated
 * builds on getDefunct, and getConfigured builds on getReady.
 */
package id;

public enum TerminalState {
    DISPOSED,
    LOCKED,
    UNSUPPORTED,
    AUTHENTICATION_REQUIRED,
    AUTHENTICATING,
    PERMISSIONS_REQUIRED,
    CONFIG_REQUIRED,
    CONFIGURING,
    PROCESSING,
    WORKING,
    READY,
    READY_PRIMING,
    READY_PRIMED;

    /**
     * True except for the two authentication states and the defunct ones. So LOCKED is not
     * authenticated, while CONFIG_REQUIRED is.
     */
    public final boolean getAuthenticated() {
        return this != AUTHENTICATION_REQUIRED
                && this != AUTHENTICATING
                && !getDefunct();
    }

    /**
     * LOCKED is defunct but not blocked, since it is missing from this list.
     */
    public final boolean getBlocked() {
        return this == AUTHENTICATION_REQUIRED
                || this == CONFIG_REQUIRED
                || this == PERMISSIONS_REQUIRED
                || this == DISPOSED
                || this == UNSUPPORTED;
    }

    public final boolean getBusy() {
        return this == AUTHENTICATING
                || this == CONFIGURING
                || this == PROCESSING
                || this == WORKING;
    }

    /**
     * PROCESSING is both configured and busy; CONFIGURING and WORKING are busy but not configured.
     */
    public final boolean getConfigured() {
        return getReady()
                || this == PROCESSING;
    }

    public final boolean getDefunct() {
        return this == DISPOSED
                || this == LOCKED
                || this == UNSUPPORTED;
    }

    public final boolean getLocked() {
        return this == LOCKED;
    }

    public final boolean getReady() {
        return this == READY_PRIMED
                || this == READY_PRIMING
                || this == READY;
    }
}
