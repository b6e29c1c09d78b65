/*
 * Serves app-instance credentials straight from the builder's store, returning the store's
 * fallback when nothing is stored; nothing is fetched or renewed here.
 */
package app.credentials;

import app.auth.Credentials;
import app.auth.CredentialsProvider;
import app.auth.CredentialsType;

public final class AppInstanceCredentialsSource implements CredentialsProvider {
  public final RemoteCredentialsProvider.Builder builder;

  public AppInstanceCredentialsSource(final RemoteCredentialsProvider.Builder builder) {
    this.builder = builder;
  }

  @Override
  public CredentialsType getType() {
    return CredentialsType.APP_INSTANCE;
  }

  @Override
  public Credentials getCredentials() {
    // builder.store must be assigned before the first call.
    final Credentials credentials = builder.store.get();
    if (credentials == null) {
      return builder.store.getFallback();
    }
    return credentials;
  }
}
