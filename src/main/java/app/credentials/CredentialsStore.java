/*
 * Credential storage with a separate fallback read and a clear operation.
 */
package app.credentials;

import app.auth.Credentials;

public interface CredentialsStore {

  Credentials get();

  void put(Credentials credentials);

  Credentials getFallback();

  void clear();
}
