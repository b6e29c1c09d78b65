package app.auth;

/**
 * The kinds of credentials a CredentialsProvider gives.
 */
public enum CredentialsType {
    /** Credentials of this app instance, rotated at the signer server. */
    APP_INSTANCE
}
