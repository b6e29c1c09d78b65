/*
 * Sets the Content-Sha256 header to the base64 SHA-256 digest of the request body, which later
 * signers include in the request signature.
 */
package app.signing;

import app.auth.Request;
import app.auth.RequestSigner;
import codec2.Base642;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ContentSha256Signer implements RequestSigner {

  @Override
  public Request.RequestBuilder sign(final Request.RequestBuilder base) {

    // Built only to read the body and content type; the header is then set on the original
    // builder.
    final Request request = base.build();

    // Hash of the body, empty when there is no body to hash.
    String contentSHA256 = "";
    // Multipart form-data bodies are not hashed.
    if (request.body != null
        && (request.contentType == null || !request.contentType.contains("multipart/form-data"))) {
      if (request.body != null && request.body.length > 0) {
        byte[] hash = null;
        try {
          MessageDigest md = MessageDigest.getInstance("SHA-256");
          final byte[][] inputs = {request.body};
          for (final byte[] input : inputs) {
            if (input != null) {
              md.update(input);
            }
          }
          hash = md.digest();
        } catch (final NoSuchAlgorithmException e) {
        }

        // Encode the computed hash.
        contentSHA256 = Base642.encode(hash);
      }
    }
    // Set even when empty: a missing, zero-length or multipart form-data body gives "".
    base.headers.set("Content-Sha256", contentSHA256);
    return base;
  }
}
