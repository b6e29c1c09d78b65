package app.sam;

import app.common2.Switchable;

/**
 * Interface for tracking tokens.
 */
public interface TokenHandle extends Switchable {

    // Whether this handle has an associated token
    public abstract boolean hasToken();

    // Drops this handle's use of the token
    public abstract void release();

    // The authorisation token
    public abstract String getToken();

}
