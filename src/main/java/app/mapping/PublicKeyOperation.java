/*
 * Fetches a public key for the given auth method through SwitchApi and turns the reply into a
 * JwtToken with a capped expiry. createCall supports only PASSWORD and throws for any other method
 * before a call is made. Both onSuccess overloads go through parsePublicKey.
 */
package app.mapping;

import api.BaseRequest;
import api.RequestContext;
import app.core.AuthMethod;
import app.core.JwtToken;
import app.font.FontUtils;
import app.rest.SwitchApi;
import app.sdk.action.ActionHost;
import io.renbeza.sdk.internal.rest.response.PublicKeyPosResponse;

public final class PublicKeyOperation extends BaseRequest {
	public final AuthMethod keyType;

	public PublicKeyOperation(AuthMethod authMethod) {
		super("fpkp");
		this.keyType = authMethod;
	}

	@Override
	public final Class<SwitchApi> responseClass() {
		return SwitchApi.class;
	}

	public final JwtToken parsePublicKey(RequestContext requestContext, PublicKeyPosResponse publicKeyPosResponse) {
		AuthMethod authMethod = this.keyType;
		String str = publicKeyPosResponse != null ? publicKeyPosResponse.kid : null;
		String str2 = publicKeyPosResponse != null ? publicKeyPosResponse.publicKey : null;
		// The raw expires value is first adjusted by subtractOffset against the request config.
		Long date = publicKeyPosResponse != null ? FontUtils.subtractOffset(requestContext.getConfig2(), publicKeyPosResponse.expires) : null;
		JwtToken jwtToken = null;
		// A token is made only for a non-blank key and a positive adjusted expiry; otherwise the
		// result is null. The expiry is capped at now plus 3600000, so an expiry two hours out is
		// stored as one hour from now.
		if (!(str2 == null || kotlin.text.StringsKt.isBlank(str2)) && date != null && date.longValue() > 0) {
			jwtToken = new JwtToken(authMethod, str, str2, Math.min(date.longValue(), System.currentTimeMillis() + 3600000));
		}
		return jwtToken;
	}

	@Override
	public final Integer getMaxRetries() {
		// The retry count is fixed at 10.
		return 10;
	}

	@Override
	public final retrofit2.Call createCall(RequestContext requestContext, Object obj) {
		SwitchApi switchApi = (SwitchApi) obj;
		switch (this.keyType) {
			case PASSWORD:
				return switchApi.getPublicKey();
			default:
				throw new IllegalStateException(("!" + this.keyType).toString());
		}
	}

	@Override
	public final Object onSuccess(ActionHost host, Object obj) {
		return parsePublicKey((RequestContext) host, (PublicKeyPosResponse) obj);
	}

	@Override
	public final String toString() {
		Object[] args = new Object[]{this.keyType};
		return FontUtils.describeWithArgs(this, args, false);
	}

	@Override
	public final Object onSuccess(RequestContext requestContext, Object obj) {
		return parsePublicKey(requestContext, (PublicKeyPosResponse) obj);
	}
}
