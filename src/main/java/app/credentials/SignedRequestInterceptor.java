/*
 * OkHttp interceptor that signs every outgoing request: it converts the OkHttp request into the
 * app Request model, lets the signer chain add headers to one builder, converts the built result
 * back and passes it down the chain.
 */
package app.credentials;

import app.auth.Request;
import app.http.mapping.RequestMapper;
import app.signing.CompositeSigner;
import app.signing.DefaultSignerChain;

import okhttp3.Response;
import okhttp3.Interceptor;


/**
 * Apply signatures from all registered signers.
 */
public final class SignedRequestInterceptor implements Interceptor {
  public final DefaultSignerChain headerSigners;
  public final RequestMapper canonicalizer;

  public SignedRequestInterceptor(final DefaultSignerChain headerSigners) {
    this.headerSigners = headerSigners;
    canonicalizer = new RequestMapper();
  }

  @Override
  public Response intercept(final Interceptor.Chain chain) throws java.io.IOException {
    final CompositeSigner signer = headerSigners;
    final RequestMapper canonicalizer = this.canonicalizer;
    final okhttp3.Request networkRequest = chain.request();

    final Request request = canonicalizer.fromNetworkRequest(networkRequest);
    final Request.RequestBuilder requestBuilder = new Request.RequestBuilder(request);
    // Signers change the builder in place, so it must be built only after the whole chain has run;
    // the return value is not needed.
    signer.sign(requestBuilder);

    // With updated request:
    final Request updatedRequest = requestBuilder.build();
    final okhttp3.Request updatedNetworkRequest = canonicalizer.toNetworkRequest(updatedRequest);

    return chain.proceed(updatedNetworkRequest);
  }
}
