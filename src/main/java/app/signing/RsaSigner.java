/*
 * Adds an SSG-Instance-Signature header with the app-instance id and a signature over the same
 * canonical request text HmacHeaderSigner builds, using a private key carried in the credentials'
 * secret. One static KeyHelper serves every instance, so key loading and signing share a lock on
 * it. Missing credentials or any security failure leave the builder unchanged.
 */
package app.signing;

import app.auth.Credentials;
import app.auth.CredentialsProvider;
import app.auth.Request;
import codec.Codec;
import app.crypto.KeyHelper;
import app.auth.RequestSigner;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Locale;

public final class RsaSigner implements RequestSigner {
  /**
   * If the KeyHelper constructor throws, the RuntimeException fails class initialization and the
   * class cannot be used.
   */
  public static final KeyHelper keyHelper;

  static {
      KeyHelper tempKeyHelper = null;
      try {
          tempKeyHelper = new KeyHelper();
      } catch (GeneralSecurityException e) {
          e.printStackTrace();
          throw new RuntimeException(e);
      }
      keyHelper = tempKeyHelper;
  }

  public final CredentialsProvider credentialsProvider;

  public RsaSigner(final CredentialsProvider credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public Request.RequestBuilder sign(final Request.RequestBuilder base) {
      Credentials credentials = null;
      try {
          // A failed fetch is printed and treated as no credentials, so the request stays
          // unsigned.
          credentials = credentialsProvider.getCredentials();
      } catch (IOException e) {
          e.printStackTrace();
      }
      if (credentials == null) {
          return base;
      }

      final Request request = base.build();

      // Canonicalize query string.
      final StringBuilder canonicalQueryString = new StringBuilder();

      final String queryString = request.uri.getQuery();

      if (queryString != null && !queryString.isEmpty()) {
          // The whole query is lower-cased and its entries are sorted.
          final String lowerCaseQueryString = queryString.toLowerCase(Locale.US);

          // Same query rule as the HMAC signer: "b=2&A=1" becomes "a=1&b=2".
          final String[] queryEntries = lowerCaseQueryString.split("&");
          Arrays.sort(queryEntries);
          for (final String queryEntry : queryEntries) {
              if (canonicalQueryString.length() != 0) {
                  canonicalQueryString.append("&");
              }
              canonicalQueryString.append(queryEntry);
          }
      }
      final String contentSha256 = request.headers.get("Content-Sha256");
      final String apiJwtClaim = request.headers.get("Api-Jwt-Claim");
      final String canonicalPath = request.uri.getPath();

      StringBuilder canonicalRequest = new StringBuilder();
      // Lines are method, path, content-sha256=..., api-jwt-claim=... and the query if any; a
      // missing header shows as null.
      canonicalRequest.append(request.method)
              .append("\n")
              .append(canonicalPath)
              .append("\n")
              .append("content-sha256").append("=").append(contentSha256)
              .append("\n")
              .append("api-jwt-claim").append("=").append(apiJwtClaim);
      if (canonicalQueryString.length() != 0) {
          canonicalRequest.append("\n").append(canonicalQueryString);
      }
      final String message = canonicalRequest.toString();

      // The secret must be a PKCS#8 RSA private key in the encoding helper.codec decodes, not an
      // HMAC key.
      final String keyBase64 = credentials.secret;

      String base64Hash = null;
      // privateKey and signature on the shared helper are overwritten each call, so without the
      // lock one thread could sign with another thread's key or data.
      synchronized (keyHelper) {
      try {
          // Load the private key from the secret and sign the message with it.
          final KeyHelper helper = keyHelper;
          final byte[] keyBytes = helper.codec.decode(keyBase64);
          helper.privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
          final Codec codec = helper.codec;
          final byte[] messageBytes = message.getBytes(helper.charset);
          helper.signature.initSign(helper.privateKey);
          helper.signature.update(messageBytes);
          base64Hash = codec.encode(helper.signature.sign());
      } catch (GeneralSecurityException e) {
          e.printStackTrace();
      }
      }
      // Null means decoding, key parsing or signing failed, so no signature header is added.
      if (base64Hash == null) {
          return base;
      }
      final String headerValue = credentials.appInstanceId + ":" + base64Hash;
      base.headers.set("SSG-Instance-Signature", headerValue);
      return base;
  }
}
