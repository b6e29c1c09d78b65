/*
 * Serves as the base for requests sent through SwitchApi on behalf of an integrator account. The
 * constructor checks that the account's deployment matches the kind parsed from the connection
 * key. configure then adds headers naming the integrator, the action, the hex-encoded credentials
 * and the calling app, and it skips each group whose source is null. The retry count is the
 * apiVersion value, fixed at 2.
 */
package app.mapping;

import api.BaseRequest;
import app.connect.ConnectionId;
import app.core.HexCodec;
import app.font.FontUtils;
import app.payment.ComponentKey;
import app.payment.ErrorDetails;
import app.payment.RequestHolder;
import app.payment.SessionInfoFactory;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.rest.SwitchApi;
import jk.RequestConfig;

public abstract class AbstractOperation<R, T> extends BaseRequest<SwitchApi, R, T> {
	public final int apiVersion;
	public final ConnectionId action;
	public final MerchantAccount integrator;
	public final RequestHolder appContext;
	public final Class<SwitchApi> responseClass;

	public AbstractOperation(String str, MerchantAccount merchantAccount, ConnectionId connectionId, RequestHolder requestHolder) {
		super(str);
		this.integrator = merchantAccount;
		this.action = connectionId;
		this.appContext = requestHolder;
		if (merchantAccount != null) {
			if (connectionId != null) {
				Deployment kind = merchantAccount.entity;
				String str2 = connectionId.key;
				Deployment parseKindOrNull = FontUtils.parseKindOrNull(str2);
				// The check runs only when both account and connection are given. A parsed kind
				// that differs from the account's entity, including a null parse against a
				// non-null entity, rejects the operation.
				if (kind != parseKindOrNull) {
					throw new IllegalArgumentException("!" + merchantAccount + " !~ " + connectionId);
				}
			}
		}
		this.apiVersion = 2;
		this.responseClass = SwitchApi.class;
	}

	@Override
	public final Class<SwitchApi> responseClass() {
		return this.responseClass;
	}

	@Override
	public Integer getMaxRetries() {
		return Integer.valueOf(this.apiVersion);
	}

	@Override
	public final void configure(RequestConfig requestConfig) {
		Deployment deployment;
		String credentials;
		RequestConfig requestConfig2 = requestConfig;
		MerchantAccount merchantAccount = this.integrator;
		// A missing account or entity falls back to POS. The deployment's string form sits between
		// "x-" and the field name in the integrator and action headers.
		if (merchantAccount == null || (deployment = merchantAccount.entity) == null) {
			deployment = Deployment.POS;
		}
		if (merchantAccount != null) {
			requestConfig2.header("x-" + deployment + "-integrator-id", merchantAccount.id);
			requestConfig2.header("x-" + deployment + "-integrator-merchant", merchantAccount.merchant);
		}
		ConnectionId connectionId = this.action;
		if (connectionId != null) {
			requestConfig2.optionalHeader("x-" + deployment + "-action-request-id", FontUtils.getTextValue(connectionId));
			requestConfig2.optionalHeader("x-" + deployment + "-request-identifier", (String) connectionId.displayName.getValue());
		}
		RequestHolder requestHolder = this.appContext;
		if (requestHolder != null) {
			// Credentials are sent only when both the request holder and the account exist. A null
			// credentials array passes null as the optional header value.
			if (merchantAccount != null) {
				int[] iArr = merchantAccount.credentials;
				if (iArr == null) {
					credentials = null;
				} else {
					// Hex-encodes the integrator credentials, two characters per value.
					int length = iArr.length;
					if (!HexCodec.isValidRange(iArr.length, 0, length)) {
						throw new IllegalArgumentException("invalid bytes/from/to".toString());
					}
					// Each value gives two hex digits, from bits 4 to 7 and then bits 0 to 3, so
					// only the low 8 bits count. For example, 167 (0xA7) becomes HEX_DIGITS[10]
					// followed by HEX_DIGITS[7].
					char[] chars = new char[length * 2];
					int index = 0;
					int position = 0;
					while (index < chars.length) {
						int value = iArr[position];
						char[] cArr = HexCodec.HEX_DIGITS;
						chars[index++] = cArr[value >> 4 & 15];
						chars[index++] = cArr[value & 15];
						position++;
					}
					credentials = new String(chars);
				}
				requestConfig2.optionalHeader("x-pos-integrator-credentials", credentials);
			}
			// The holder must be a SessionInfo; any other RequestHolder fails here with
			// ClassCastException.
			SessionInfoFactory.SessionInfo requestHolder2 = (SessionInfoFactory.SessionInfo) requestHolder;
			ErrorDetails sdkApp = requestHolder2.merchant;
			if (sdkApp != null) {
				requestConfig2.header("x-pos-app-name", sdkApp.category);
				requestConfig2.header("x-pos-app-version", sdkApp.detail);
				requestConfig2.optionalHeader("x-pos-sdk-version", (String) sdkApp.status.versionName());
			}
			ComponentKey componentKey = requestHolder2.account;
			if (componentKey != null) {
				String str = componentKey.packageName;
				if (str != null) {
					requestConfig2.optionalHeader("x-pos-app-package", str);
				}
			}
		}
	}
}
