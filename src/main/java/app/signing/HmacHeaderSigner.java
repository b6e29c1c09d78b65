/*
 * Adds an SSG-Instance-HMAC header carrying the app-instance id and an HMAC-SHA256 over a
 * canonical form of the request, keyed with the credentials' secret. The canonical form puts
 * method, path, the Content-Sha256 and Api-Jwt-Claim header values and the sorted lower-cased
 * query on separate lines, so those headers must be set by earlier signers. Without credentials
 * the builder is returned untouched.
 */
package app.signing;

import app.auth.Credentials;
import app.auth.CredentialsProvider;
import app.auth.Request;
import app.auth.RequestSigner;
import codec2.Base642;
import codec2.Charsets;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sign http request headers tied to provided {@link CredentialsProvider}.
 */
public final class HmacHeaderSigner implements RequestSigner {
  public final CredentialsProvider credentialsProvider;

  public HmacHeaderSigner(final CredentialsProvider credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public Request.RequestBuilder sign(final Request.RequestBuilder base) {
    Credentials credentials = null;
    try {
      // A failed fetch is printed and treated like missing credentials, so the request continues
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

      final String[] queryEntries = lowerCaseQueryString.split("&");
      // Whole entries are sorted after lower-casing, so "b=2&A=1" becomes "a=1&b=2".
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
    // For GET /items?b=2 the message is GET, /items, content-sha256=<hash>, api-jwt-claim=<claim>
    // and b=2 joined by newlines; a missing header shows as null, and without a query there is no
    // fifth line.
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

    final String secret = credentials.secret;
    byte[] hash = null;
    try {
      // The secret's UTF-8 text bytes are the key as they stand; no hex or base64 decoding.
      byte[] key = secret.getBytes(Charsets.UTF_8);
      final SecretKeySpec secretKeySpec = new SecretKeySpec(key, "HmacSHA256");

      try {

        final Mac mac;
        mac = Mac.getInstance("HmacSHA256");
        mac.init(secretKeySpec);
        final byte[][] inputs = {message.getBytes(Charsets.UTF_8)};
        for (final byte[] input : inputs) {
          if (input != null) {
            mac.update(input);
          }
        }
        hash = mac.doFinal();

      } catch (NoSuchAlgorithmException e) {
      }
    } catch (InvalidKeyException e) {
      e.printStackTrace();
    }

    // Encode the computed hash.
    final String base64Hash = Base642.encode(hash);
    // The value pairs the instance id and the base64 MAC with a colon, for example "42:" followed
    // by the encoded digest.
    final String headerValue = credentials.appInstanceId + ":" + base64Hash;
    base.headers.set("SSG-Instance-HMAC", headerValue);
    return base;
  }
}
