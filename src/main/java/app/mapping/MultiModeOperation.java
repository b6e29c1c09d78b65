/*
 * Bundles four requests, each chosen by its constructor and each with its own mode, payload type
 * and API. Mode 0 asks the admin API for an identifier, 1 updates transaction options, 2 lists
 * pending transactions and 3 fetches transaction options. Every overridden method switches on mode
 * and casts payload to that mode's type. On success, mode 0 checks the identifier echo, mode 2
 * filters pending transactions and mode 3 classifies the options reply. On failure, modes 0 and 3
 * each tolerate one error value; other errors are raised or deferred to the base class.
 */
package app.mapping;

import api.BaseRequest;
import api.ErrorInfo;
import api.RequestContext;
import app.font.FontUtils;
import app.net.CallContext;
import app.payment2.Identified;
import app.payment3.Amount;
import app.payment3.OperatorImpl;
import app.payment3.ReportParams;
import app.receipt.TransactionMapperKt;
import app.rest.AdminApi;
import app.rest.TransactionApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import io.renbeza.sdk.internal.rest.request.IdentityRequest;
import io.renbeza.sdk.internal.rest.request.TransactionOptionsRequest;
import io.renbeza.sdk.internal.rest.response.IdentifierResponse;
import io.renbeza.sdk.internal.rest.response.PendingTransactionData;
import io.renbeza.sdk.internal.rest.response.TransactionOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MultiModeOperation extends BaseRequest {
	public final Class responseType;
	public final int version;
	public final int mode;
	public final Object payload;

	public MultiModeOperation(String str) {
		super("i");
		this.mode = 0;
		this.payload = str;
		this.version = 3;
		this.responseType = AdminApi.class;
	}

	public MultiModeOperation(TransactionOptionsRequest transactionOptionsRequest) {
		super("cto");
		this.mode = 1;
		this.payload = transactionOptionsRequest;
		this.responseType = TransactionApi.class;
		this.version = 3;
	}

	public MultiModeOperation(OperatorImpl operatorImpl) {
		super("fpts");
		this.mode = 2;
		this.payload = operatorImpl;
		this.version = 3;
		this.responseType = TransactionApi.class;
	}

	/**
	 * Only mode 3 takes its version from the caller, and that version drives its timeout and
	 * description.
	 */
	public MultiModeOperation(Amount amount, int i) {
		super("fto");
		this.mode = 3;
		this.payload = amount;
		this.version = i;
		this.responseType = TransactionApi.class;
	}

	/**
	 * Returns (options, ready flag, reason). A priority of 204 means not ready and carries no
	 * options. A null body, or options with empty or null hash data, counts as ready but gives a
	 * reason. Only options with hash data give a null reason.
	 */
	public static kotlin.Triple parseOptionsResponse(RequestContext requestContext, TransactionOptions transactionOptions) {
		Integer priority = requestContext.getPriority();
		if (priority != null && priority.intValue() == 204) {
			return new kotlin.Triple(null, Boolean.FALSE, "not ready");
		}
		if (transactionOptions == null) {
			return new kotlin.Triple(null, Boolean.TRUE, "no options");
		}
		Collection collection = transactionOptions.hashData;
		return (collection == null || collection.isEmpty()) ? new kotlin.Triple(transactionOptions, Boolean.TRUE, "no hash") : new kotlin.Triple(transactionOptions, Boolean.TRUE, null);
	}

	@Override
	public final Class responseClass() {
		switch (this.mode) {
			case 0:
				return this.responseType;
			case 1:
				return this.responseType;
			case 2:
				return this.responseType;
			default:
				return this.responseType;
		}
	}

	/**
	 * Mode 3 and any unexpected mode fall through to the options fetch; createCall handles mode 0
	 * before reaching here.
	 */
	public final retrofit2.Call dispatch(TransactionApi transactionApi) {
		int i = this.mode;
		if (i == 1) {
			return transactionApi.updateTransactionOptions((TransactionOptionsRequest) this.payload);
		}
		if (i == 2) {
			return transactionApi.getPendingTransactions();
		}
		return transactionApi.getTransactionOptions();
	}

	/**
	 * Entries that map to null are dropped, and a null list yields kotlin.collections.EmptyList.INSTANCE. The payload cast
	 * holds only in mode 2.
	 */
	public final List filterPendingTransactions(RequestContext requestContext, List list) {
		List result;
		if (list != null) {
			ArrayList arrayList = new ArrayList();
			result = arrayList;
			Iterator it = list.iterator();
			while (it.hasNext()) {
				PendingTransactionData pendingTransactionData = (PendingTransactionData) it.next();
				ReportParams pendingTransaction = TransactionMapperKt.toPendingTransaction(pendingTransactionData, requestContext.getConfig2(), (OperatorImpl) this.payload);
				if (pendingTransaction != null) {
					arrayList.add(pendingTransaction);
				}
			}
		} else {
			result = kotlin.collections.EmptyList.INSTANCE;
		}
		return result;
	}

	@Override
	public final Integer getMaxRetries() {
		int i = this.mode;
		// Modes 0, 1 and 2 give their version, which is always 3. Mode 3 returns null even though
		// it carries a caller-given version.
		return i != 0 ? i != 1 ? i != 2 ? null : Integer.valueOf(this.version) : Integer.valueOf(this.version) : Integer.valueOf(this.version);
	}

	@Override
	public final retrofit2.Call createCall(RequestContext requestContext, Object obj) {
		int i = this.mode;
		// Mode 0 is the only mode on AdminApi; every other mode goes through dispatch on
		// TransactionApi.
		if (i == 0) {
			return ((AdminApi) obj).requestIdentifier(new IdentityRequest((String) this.payload));
		}
		switch (i) {
			case 1:
				return dispatch((TransactionApi) obj);
			case 2:
				return dispatch((TransactionApi) obj);
			case 3:
				return dispatch((TransactionApi) obj);
			default:
				return dispatch((TransactionApi) obj);
		}
	}

	@Override
	public final Object onFailure(ActionHost host, ActionState actionState, Object obj) {
		int i = this.mode;
		if (i == 0) {
			RequestContext requestContext = (RequestContext) host;
			ErrorInfo errorInfo = (ErrorInfo) obj;
			// In mode 0, an error whose severity is 422011 yields a null identifier instead of an
			// exception.
			if (errorInfo.getSeverity() == 422011) {
				return null;
			}
			FontUtils.raiseError(requestContext, errorInfo, null);
			throw null;
		}
		if (i != 3) {
			return super.onFailure(host, actionState, obj);
		}
		RequestContext requestContext = (RequestContext) host;
		ErrorInfo errorInfo = (ErrorInfo) obj;
		// In mode 3, code 4222115 gives the same (options, ready, reason) shape as
		// parseOptionsResponse: no options, ready, and the error message as reason.
		if (errorInfo.getCode() == 4222115) {
			return new kotlin.Triple(null, Boolean.TRUE, errorInfo.getMessage());
		}
		FontUtils.raiseError(requestContext, errorInfo, null);
		throw null;
	}

	@Override
	public final Object onFailure(RequestContext requestContext, ActionState actionState, ErrorInfo errorInfo) {
		int i = this.mode;
		if (i != 0) {
			// Unlike the host overload, modes 1 and 2 raise here directly instead of deferring to
			// the base class.
			if (i != 3) {
				FontUtils.raiseError(requestContext, errorInfo, null);
				throw null;
			}
			if (errorInfo.getCode() == 4222115) {
				return new kotlin.Triple(null, Boolean.TRUE, errorInfo.getMessage());
			}
			FontUtils.raiseError(requestContext, errorInfo, null);
			throw null;
		}
		if (errorInfo.getSeverity() == 422011) {
			return null;
		}
		FontUtils.raiseError(requestContext, errorInfo, null);
		throw null;
	}

	@Override
	public final Object onSuccess(ActionHost host, Object obj) {
		int i = this.mode;
		if (i != 0) {
			// Mode 1 defers to the base class here, while the RequestContext overload returns the
			// body unchanged.
			return i != 2 ? i != 3 ? super.onSuccess(host, obj) : parseOptionsResponse((RequestContext) host, (TransactionOptions) obj) : filterPendingTransactions((RequestContext) host, (List) obj);
		}
		RequestContext requestContext = (RequestContext) host;
		IdentifierResponse identifierResponse = (IdentifierResponse) obj;
		// The shared id is accepted only when the response echoes this action's name as
		// apiRequestId. A null response or a mismatch gives null.
		return kotlin.jvm.internal.Intrinsics.areEqual(identifierResponse != null ? identifierResponse.apiRequestId : null, requestContext.getAction().getName()) ? identifierResponse.sharedId : null;
	}

	@Override
	public final String toString() {
		int i2 = this.mode;
		// Mode 2 uses the base description, mode 0 has no arguments, mode 1 shows the scheme and
		// mode 3 shows the payload and version.
		return i2 != 0 ? i2 != 1 ? i2 != 3 ? super.toString() : FontUtils.describeWithArgs(this, new Object[]{(Identified) this.payload, Integer.valueOf(this.version)}, false) : FontUtils.describeWithArgs(this, new Object[]{((TransactionOptionsRequest) this.payload).getScheme()}, false) : FontUtils.describeWithArgs(this, new Object[0], false);
	}

	@Override
	public final Integer getTimeoutPolicy(CallContext callContext) {
		int i2 = this.mode;
		if (i2 == 1) {
			// The mode 1 timeout grows by 10000 per attempt: attempt 0 gives 20000 and attempt 2
			// gives 40000. Mode 3 gives 30000 when version exceeds 3 and 10000 otherwise. Other
			// modes return null.
			return (callContext.attempt * 10000) + 20000;
		}
		if (i2 == 3) {
			return (this.version > 3 ? 20000 : 0) + 10000;
		}
		return null;
	}

	@Override
	public final Object onSuccess(RequestContext requestContext, Object obj) {
		int i = this.mode;
		if (i == 0) {
			IdentifierResponse identifierResponse = (IdentifierResponse) obj;
			return kotlin.jvm.internal.Intrinsics.areEqual(identifierResponse != null ? identifierResponse.apiRequestId : null, requestContext.getAction().getName()) ? identifierResponse.sharedId : null;
		}
		if (i == 2) {
			return filterPendingTransactions(requestContext, (List) obj);
		}
		return i != 3 ? obj : parseOptionsResponse(requestContext, (TransactionOptions) obj);
	}
}
