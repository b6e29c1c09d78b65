/*
 * Requests a receipt for one transaction through TransactionApi. The request is filled from the
 * localized receipt data, a merchant reference, and the formatter's date pattern, time pattern and
 * defaults. Because the body is Unit, success is reported as true only when the context's priority
 * is 200. Retries are fixed at 3.
 */
package app.mapping;

import api.BaseRequest;
import api.RequestContext;
import app.core.LocalizedResources;
import app.font.FontUtils;
import app.format.LocaleFormatter;
import app.payment3.LocalizedName;
import app.rest.TransactionApi;
import app.sdk.action.ActionHost;
import io.renbeza.sdk.internal.rest.request.TransactionReceiptRequest;

import java.util.Locale;
import java.util.UUID;

public final class ReceiptOperation extends BaseRequest {
	public final UUID transactionId;
	public final LocalizedName receiptData;
	public final String merchantReference;
	public final LocaleFormatter merchantContext;

	public ReceiptOperation(LocalizedName localizedName, UUID uuid, String str, LocalizedResources localeFormatter) {
		super("sr");
		this.receiptData = localizedName;
		this.transactionId = uuid;
		this.merchantReference = str;
		this.merchantContext = localeFormatter;
	}

	@Override
	public final Class<TransactionApi> responseClass() {
		return TransactionApi.class;
	}

	@Override
	public final Integer getMaxRetries() {
		return 3;
	}

	@Override
	public final retrofit2.Call createCall(RequestContext requestContext, Object obj) {
		TransactionApi transactionApi = (TransactionApi) obj;
		Locale locale = this.receiptData.locale;
		String name = this.receiptData.name;
		// The name is cut to its first three characters and becomes null when shorter than three:
		// "Receipt" gives "Rec" and "Rc" gives null. A null locale leaves both the language tag
		// and the language null, and a null type leaves its name null.
		return transactionApi.requestReceipt(this.transactionId, new TransactionReceiptRequest(name != null && name.length() >= 3 ? name.substring(0, 3) : null, this.receiptData.type != null ? this.receiptData.type.upperName : null, locale != null ? locale.toLanguageTag() : null, this.merchantReference, locale != null ? locale.getLanguage() : null, (String) this.merchantContext.datePattern$delegate.getValue(), (String) this.merchantContext.timePattern$delegate.getValue(), this.merchantContext.defaults.resolve()));
	}

	@Override
	public final Object onSuccess(ActionHost host, Object obj) {
		RequestContext requestContext = (RequestContext) host;
		kotlin.Unit unit = (kotlin.Unit) obj;
		Integer priority = requestContext.getPriority();
		// A null priority counts as false.
		return Boolean.valueOf(priority != null && priority.intValue() == 200);
	}

	@Override
	public final String toString() {
		// The 3 in the description matches the retry count.
		Object[] args = new Object[]{this.transactionId, this.receiptData, 3};
		return FontUtils.describeWithArgs(this, args, false);
	}

	@Override
	public final Object onSuccess(RequestContext requestContext, Object obj) {
		kotlin.Unit unit = (kotlin.Unit) obj;
		Integer priority = requestContext.getPriority();
		return Boolean.valueOf(priority != null && priority.intValue() == 200);
	}
}
