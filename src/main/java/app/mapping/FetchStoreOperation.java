/*
 * Fetches one store by id through ConfigApi and maps the Store response to store info. Both
 * onSuccess overloads do the same mapping; the host form only casts the host first.
 */
package app.mapping;

import api.BaseRequest;
import api.RequestContext;
import app.font.FontUtils;
import app.parser.ResponseMappers;
import app.rest.ConfigApi;
import app.sdk.action.ActionHost;
import io.renbeza.sdk.internal.rest.response.Store;

public final class FetchStoreOperation extends BaseRequest {
	public final long storeId;

	public FetchStoreOperation(long j) {
		super("fs");
		this.storeId = j;
	}

	@Override
	public final Class<ConfigApi> responseClass() {
		return ConfigApi.class;
	}

	@Override
	public final retrofit2.Call createCall(RequestContext requestContext, Object obj) {
		ConfigApi configApi = (ConfigApi) obj;
		return configApi.getStore(this.storeId);
	}

	@Override
	public final Object onSuccess(ActionHost host, Object obj) {
		RequestContext requestContext = (RequestContext) host;
		return ResponseMappers.toStoreInfo((Store) obj);
	}

	@Override
	public final String toString() {
		// The description shows only the store id.
		Object[] args = new Object[]{Long.valueOf(this.storeId)};
		return FontUtils.describeWithArgs(this, args, false);
	}

	@Override
	public final Object onSuccess(RequestContext requestContext, Object obj) {
		return ResponseMappers.toStoreInfo((Store) obj);
	}
}
