package app.signing;

import app.auth.Request;
import app.auth.RequestSigner;

public class CompositeSigner implements RequestSigner {
  public final RequestSigner[] signers;

  public CompositeSigner(final RequestSigner... signers) {
    this.signers = signers;
  }

  /**
   * Apply every signer to the same builder.
   *
   * @param request the builder of the request object to sign.
   * @return the builder for the signed request object.
   */
  @Override
  public Request.RequestBuilder sign(Request.RequestBuilder request) {
    // Signers run in array order on one builder, so each sees the headers set by earlier ones. A
    // null array leaves the request unchanged.
    if (null != signers) {
      for (int i = 0; i < signers.length; i++) {
        signers[i].sign(request);
      }
    }

    return request;
  }
}
