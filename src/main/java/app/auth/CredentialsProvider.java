package app.auth;

import java.io.IOException;

/**
 * Gives the current credentials for signing requests, renewing them when due.
 */
public interface CredentialsProvider {

    CredentialsType getType();

    /**
     * The current credentials, or null when there are none.
     */
    Credentials getCredentials() throws IOException;
}
