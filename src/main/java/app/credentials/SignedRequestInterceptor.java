package app.credentials;

import app.auth.Request;
import app.http.mapping.RequestMapper;
import app.signing.CompositeSigner;
import app.signing.DefaultSignerChain;

import jk.b0_2;
import jk.f0_2;
import jk.w_2;

import ok.g_2;

/**
 * Apply signatures from all registered signers.
 */
public final class SignedRequestInterceptor implements w_2 {
  public final DefaultSignerChain headerSigners;
  public final RequestMapper canonicalizer;

  public SignedRequestInterceptor(final DefaultSignerChain headerSigners) {
    this.headerSigners = headerSigners;
    // One mapper per interceptor, reused for every request.
    canonicalizer = new RequestMapper();
  }

  @Override
  public f0_2 a(final g_2 chain) {
    final CompositeSigner signer = headerSigners;
    final RequestMapper canonicalizer = this.canonicalizer;
    final b0_2 networkRequest = chain.e;

    // Signers work on the app Request form. The result is mapped back before the request
    // continues.
    final Request request = canonicalizer.fromNetworkRequest(networkRequest);
    final Request.RequestBuilder requestBuilder = new Request.RequestBuilder(request);
    // The signer's return value is ignored, so signers must change the builder they are given.
    signer.sign(requestBuilder);

    // With updated request:
    final Request updatedRequest = requestBuilder.build();
    final b0_2 updatedNetworkRequest = canonicalizer.toNetworkRequest(updatedRequest);

    return chain.b(updatedNetworkRequest);
  }
}
