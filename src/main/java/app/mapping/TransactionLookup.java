/*
 * Looks up one transaction by UUID through SwitchApi, using the request holder's integrator info
 * for the base headers. An error code of 4042105 means no result and yields null; any other error
 * is raised. Both onFailure overloads apply the same rule.
 */
package app.mapping;

import api.ErrorInfo;
import api.RequestContext;
import app.connect.ConnectionId;
import app.font.FontUtils;
import app.payment.RequestHolder;
import app.rest.SwitchApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;

import java.util.UUID;

public final class TransactionLookup extends AbstractOperation {
	public final UUID transactionId;

	public TransactionLookup(RequestHolder requestHolder, ConnectionId connectionId, UUID uuid) {
		// requireInfo runs before the base constructor, so it is evaluated before the deployment
		// check there.
		super("gt", requestHolder.requireInfo(), connectionId, requestHolder);
		this.transactionId = uuid;
	}

	@Override
	public final Object onFailure(ActionHost host, ActionState actionState, Object obj) {
		RequestContext requestContext = (RequestContext) host;
		ErrorInfo errorInfo = (ErrorInfo) obj;
		if (errorInfo.getCode() == 4042105) {
			return null;
		}
		FontUtils.raiseError(requestContext, errorInfo, null);
		throw null;
	}

	@Override
	public final retrofit2.Call createCall(RequestContext requestContext, Object obj) {
		return ((SwitchApi) obj).getTransaction(this.transactionId);
	}

	@Override
	public final Object onFailure(RequestContext requestContext, ActionState actionState, ErrorInfo errorInfo) {
		if (errorInfo.getCode() == 4042105) {
			return null;
		}
		FontUtils.raiseError(requestContext, errorInfo, null);
		throw null;
	}

	@Override
	public final String toString() {
		Object[] args = new Object[]{this.appContext, this.action, this.transactionId};
		return FontUtils.describeWithArgs(this, args, false);
	}
}
