/*
 * Wraps two unrelated requests, chosen by the constructor used. Mode 1 pings the admin API with a
 * name and a PingRequest. Mode 0 cancels a transaction by UUID on the transaction API. Each method
 * branches on mode and casts arg and extra to that mode's types, so the pairing set up by the
 * constructor must hold. The retry count is 3 for a ping and 5 for a cancel.
 */
package app.mapping;

import api.BaseRequest;
import api.ErrorInfo;
import api.RequestContext;
import app.font.FontUtils;
import app.parser.ResponseMappers;
import app.payment2.Deployment;
import app.rest.AdminApi;
import app.rest.TransactionApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import io.renbeza.sdk.internal.rest.request.PingRequest;
import io.renbeza.sdk.internal.rest.request.TransactionCancellationRequest;

import java.util.UUID;

public final class CancelOrPingOperation extends BaseRequest {
	public final int apiVersion;
	/**
	 * Holds the ping name in mode 1 or the transaction UUID in mode 0.
	 */
	public final Object arg;
	/**
	 * Holds the PingRequest in mode 1 or the Deployment in mode 0.
	 */
	public final Object extra;
	public final Class responseType;
	public final int mode;

	public CancelOrPingOperation(String str, PingRequest pingRequest) {
		super("p");
		this.mode = 1;
		this.arg = str;
		this.extra = pingRequest;
		this.apiVersion = 3;
		this.responseType = AdminApi.class;
	}

	public CancelOrPingOperation(UUID uuid, Deployment deployment) {
		super("xt");
		this.mode = 0;
		this.arg = uuid;
		this.extra = deployment;
		this.apiVersion = 5;
		this.responseType = TransactionApi.class;
	}

	@Override
	public final Class responseClass() {
		switch (this.mode) {
			case 0:
				return this.responseType;
			default:
				return this.responseType;
		}
	}

	@Override
	public final Object onFailure(ActionHost host, ActionState actionState, Object obj) {
		// Ping failures go to the base handling; cancel failures are turned into mapped
		// exceptions.
		if (this.mode != 0) {
			return super.onFailure(host, actionState, obj);
		}
		RequestContext requestContext = (RequestContext) host;
		ErrorInfo errorInfo = (ErrorInfo) obj;
		ResponseMappers.throwMapped(requestContext, errorInfo);
		throw null;
	}

	@Override
	public final Integer getMaxRetries() {
		return Integer.valueOf(this.apiVersion);
	}

	@Override
	public final retrofit2.Call createCall(RequestContext requestContext, Object obj) {
		if (this.mode != 0) {
			return ((AdminApi) obj).ping((String) this.arg, (PingRequest) this.extra);
		}
		// The cancellation flag is true for every deployment except APP, including a null
		// deployment, because null != APP.
		return ((TransactionApi) obj).cancelTransaction((UUID) this.arg, new TransactionCancellationRequest(((Deployment) this.extra) != Deployment.APP));
	}

	@Override
	public final Object onFailure(RequestContext requestContext, ActionState actionState, ErrorInfo errorInfo) {
		// Unlike the host overload, a ping failure here is raised directly instead of going to the
		// base class.
		if (this.mode != 0) {
			FontUtils.raiseError(requestContext, errorInfo, null);
			throw null;
		}
		ResponseMappers.throwMapped(requestContext, errorInfo);
		throw null;
	}

	@Override
	public final String toString() {
		if (this.mode != 0) {
			return FontUtils.describeWithArgs(this, new Object[0], false);
		}
		Object obj = this.arg;
		Object obj2 = this.extra;
		// The cancel description lists the UUID, the deployment and the retry count of 5.
		Object[] objArr = {(UUID) obj, (Deployment) obj2, getMaxRetries()};
		return FontUtils.describeWithArgs(this, objArr, false);
	}
}
