/*
 * Sets Api-Jwt-Claim to base64-encoded JSON with iat in seconds and jti from System.nanoTime; only
 * this payload is encoded, with no JWT header or signature.
 */
package app.signing;

import app.auth.Request;
import app.auth.RequestSigner;
import codec2.Base642;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Signs api-jwt-claim (with iat) for SSG API.
 */
public final class JwtClaimSigner implements RequestSigner {
  @Override
  public Request.RequestBuilder sign(final Request.RequestBuilder base) {
    final long now = System.currentTimeMillis();
    // Truncates: 12,345 ms becomes 12 s.
    long time = TimeUnit.SECONDS.convert(now, TimeUnit.MILLISECONDS);
    String jti = "{\"iat\":" + time + ",\"jti\":\"" + System.nanoTime() + "\"}";
    // Encode the claim.
    final String claim = Base642.encode(jti.getBytes(StandardCharsets.UTF_8));

    base.headers.set("Api-Jwt-Claim", claim);
    return base;
  }
}
