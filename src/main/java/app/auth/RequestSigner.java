package app.auth;

/**
 * Adds its headers to a request being signed; returns the builder it was given.
 */
public interface RequestSigner {

    Request.RequestBuilder sign(Request.RequestBuilder request);
}
