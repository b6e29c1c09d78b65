/*
 * Requests a public key by key id and turns the reply into a JwtToken. buildRequest casts the API
 * object to AdminApi and only supports the JWT method. Both parseResponse overloads hand the body
 * to parseKey, which needs the request context's config to work out the expiry. Failed calls may
 * be retried up to 10 times.
 */
package app.mapping;

import retrofit2.Call;
import api.BaseRequest;
import api.RequestContext;
import app.core.AuthMethod;
import app.core.JwtToken;
import app.font.FontUtils;
import app.rest.AdminApi;
import app.sdk.action.ActionHost;
import io.renbeza.sdk.internal.rest.response.PublicKeyResponse;

public final class PublicKeyRequest extends BaseRequest {

	public final AuthMethod tokenType;

	public final String keyId;

	public PublicKeyRequest( AuthMethod tokenType, String keyId) {
		super("fpk");

		this.tokenType = tokenType;
		this.keyId = keyId;
	}

	@Override
	public final Class<AdminApi> responseClass() {
		return AdminApi.class;
	}

	@Override
	public final Call buildRequest(RequestContext requestContext, Object o) {
		final AdminApi adminApi = (AdminApi) o;
        AuthMethod authMethod = this.tokenType;

		// Any method other than JWT throws IllegalStateException with "!" before the method name,
		// so no call is built.
		switch (authMethod) {
			case JWT:
				return adminApi.getPublicKey(this.keyId);

			default: {
				throw new IllegalStateException("!" + this.tokenType);
			}
		}

	}

	@Override
	public final Object parseResponse( ActionHost actionHost, Object obj ) {
		// The host is cast to RequestContext, so a host of another type throws ClassCastException.
		return this.parseKey((RequestContext) actionHost, (PublicKeyResponse) obj);
	}

	/**
	 * Returns null when the key is null or fails kotlin.text.StringsKt.Q, or when the derived expiry is null or
	 * not positive. An expiry two days ahead is cut to now plus 86400000 ms.
	 */
	public final JwtToken parseKey(
			RequestContext requestContext,
			final PublicKeyResponse publicKeyResponse ) {
		final AuthMethod tokenType = this.tokenType;
		final String keyId = this.keyId;
        String publicKey;
        if ( publicKeyResponse != null ) {
            publicKey = publicKeyResponse.publicKey;
        }
        else {
            publicKey = null;
        }
		// The expiry comes from subtractOffset applied to the config and the response's expires
		// value; with no response, null is passed in its place.
		final Long subtractOffset = FontUtils.subtractOffset( requestContext.getConfig2(), ( ( publicKeyResponse != null ) ? publicKeyResponse.expires : null ) );

		// A blank key, such as one made only of spaces, counts as missing.
		final boolean hasKey = !( publicKey == null || kotlin.text.StringsKt.isBlank( publicKey ) );
        if (hasKey) {
			JwtToken jwtToken = null;
			if (subtractOffset != null) {
				final long longValue = subtractOffset.longValue();
				if (longValue > 0L) {
					// The expiry is capped at one day from now
					jwtToken = new JwtToken(tokenType, keyId, publicKey, Math.min(longValue, System.currentTimeMillis() + 86400000L));
				}
			}
            return jwtToken;
        }
        return null;

	}

	@Override
	public final Integer getMaxRetries() {
		return 10;
	}

	@Override
	public final String toString() {
		return FontUtils.describeWithArgs(this, new Object[]{tokenType, keyId}, false);
	}

	@Override
	public final Object parseResponse(RequestContext requestContext, Object o) {
		return parseKey(requestContext, (PublicKeyResponse)o);
	}

}
