/*
 * Fixes signer order: body hash and JWT claim headers come first because the third signer, such as
 * HmacHeaderSigner or RsaSigner, signs both.
 */
package app.signing;

import app.auth.RequestSigner;

public final class DefaultSignerChain extends CompositeSigner {

  public DefaultSignerChain(
      final ContentSha256Signer contentSha256Signer,
      final JwtClaimSigner jwtClaimSigner,
      final RequestSigner hmacHeaderSigner) {
    super(
        // first: content_sha256
        contentSha256Signer,
        // second: jwt claim
        jwtClaimSigner,
        // third: request signature
        hmacHeaderSigner);
  }
}
