/*
 * Implements the login operations on a retrying operation runner. The three login calls build a
 * LoginCommand from the credentials that apply, send it through the session's auth client and pass
 * the outcome through mapResult, which turns API exceptions into an AppError and a flag. Session
 * loading syncs configuration and falls back to the stored operator on server errors. The logger
 * passed in is read only when this service is finalized.
 */
package login.flow;

import api.ApiErrorException;
import api.ApiException;
import app.error.AppError;
import app.font.FontUtils;
import app.log.LogRecord;
import app.log.RichLogger;
import app.logging.LogMessage;
import app.mapping.LoginCommand;
import app.mapping.MultiModeOperation;
import app.ops.OperationRunner;
import app.parser.ResponseMappers;
import app.payment2.MerchantAccount;
import app.payment3.OperatorImpl;
import app.payment3.PropsSettings;
import config.flow.ConfigStore;
import io.renbeza.sdk.R;
import payment.flow.Problem;

public final class LoginServiceImpl extends OperationRunner implements LoginOperations {
    public final RichLogger client;

    @Override
    public final LoginResult loginWithKey(LoginFlow loginFlow, char[] cArr, byte[] bArr, String str) {
        LoginClient loginClient = loginFlow.session.getAuthState();
        MerchantAccount account = loginFlow.config.merchant;
        return mapResult(loginClient.login(new LoginCommand(cArr, bArr, str, null)));
    }

    @Override
    public final String getToken(LoginFlow loginFlow) {
        // Runs a multi-mode operation keyed by the flow's primary key through the runner; the
        // result is cast to String, so the operation must yield a string or null.
        return (String) execute(loginFlow, new MultiModeOperation(helpers.LocalError_.getPrimaryKey(loginFlow)), null);
    }

    @Override
    public final void finalize() {
        RichLogger logger = this.client;
        if (logger != null && logger.isLoggable(2)) {
            LogMessage buildMessage = logger.buildMessage(new Object[]{this}, "__C587A1FAD0B4D1FCC78E0C4CA59987159621420AD98BA12F3177A979864A45DD__%s");
            if (buildMessage instanceof LogRecord) {
                logger.logRecord(2, buildMessage, logger.getPrefix());
            } else if (buildMessage != null) {
                logger.logValue(2, buildMessage, logger.getPrefix());
            }
        }
    }

    @Override
    public final LoginResult loginWithCode(LoginFlow loginFlow, char[] cArr) {
        LoginClient loginClient = loginFlow.session.getAuthState();
        MerchantAccount account = loginFlow.config.merchant;
        return mapResult(loginClient.login(new LoginCommand(null, null, null, cArr)));
    }

    /**
     * An error with code 500 keeps the exception's own response. Any other error is mapped with
     * 310 when the API code is 4001002 and with 10500 otherwise.
     */
    @Override
    public final AppError toErrorDetail(ApiErrorException c_) {
        return FontUtils.hasErrorCode(500, c_) ? c_.response : ResponseMappers.toErrorResponse(c_, c_.error.getCode() == 4001002L ? 310 : 10500);
    }

    /**
     * Only local tiers log in with a PIN. Any other tier gets, without calling the auth client, an
     * AppError with code 310 and detail 4550 whose message includes the flow's toString, and a
     * false flag.
     */
    @Override
    public final LoginResult loginWithPin(LoginFlow loginFlow, char[] cArr, char[] cArr2) {
        LoginResult loginResult;
        if (loginFlow.getFlow().getTier().getLocal()) {
            LoginClient loginClient = loginFlow.session.getAuthState();
            MerchantAccount account = loginFlow.config.merchant;
            loginResult = mapResult(loginClient.login(new LoginCommand(cArr, cArr2, null, null)));
        } else {
            AppError appError = new AppError(FontUtils.identityOf(loginFlow), null, null, 310, Integer.valueOf(4550), 0, null, "unsupported login type: " + loginFlow, null, null, null, null, 15846);
            loginResult = new LoginResult(appError, false);
        }
        return loginResult;
    }

    @Override
    public final PropsSettings getUserInfo(LoginFlow loginFlow) {
        // Returns the first element of the store state fetched for the flow's tag and entity.
        return (PropsSettings) ConfigStore.fetchStoreState(loginFlow.session.getAppState(), loginFlow.config.tag, loginFlow.getFlow().getEntity()).getFirst();
    }

    @Override
    public final LoginEvent initialState(LoginFlow loginFlow) {
        // Awaits a CharsProblem, with the enter-credentials prompt and the flow's tier. The pair
        // marks this as the FIRST verdict, and mask 8 nulls the timeout, which is already null.
        return new LoginEvent.CredentialsRequest(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Problem.CharsProblem.class), R.string.lgn__enter_credentials, loginFlow.getFlow().getTier(), null, new kotlin.Pair(Problem.CharsProblem.Verdict.FIRST, null), 8);
    }

    @Override
    public final OperatorImpl loadSession(LoginFlow loginFlow) {
        try {
            OperatorImpl s = loginFlow.session.getAppState().getHandle();
            kotlin.Triple syncConfig = ConfigStore.sync(loginFlow.session.getAppState(), loginFlow.config.tag, loginFlow.getFlow().getEntity());
            OperatorImpl operatorImpl = (OperatorImpl) syncConfig.getFirst();
            boolean booleanValue = (Boolean) syncConfig.getThird();
            RichLogger logger = loginFlow.traceBinding;
            if (logger != null && booleanValue && logger.isLoggable(5)) {
                LogMessage buildMessage = logger.buildMessage(new Object[]{operatorImpl, s, loginFlow.getFlow()}, "__1AA01A6425A27377D2196B09C04815F25CBDA907B08125D3C0B5B1AD5528C1278AF66B2C138EB21E47ED200EF194F34077957CE8A6F74E4A3F3B256C3B2FE3C97A878CB8C2F01B900E462DC1F9934A4E__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s");
                if (buildMessage instanceof LogRecord) {
                    logger.logRecord(5, buildMessage, logger.getPrefix());
                } else if (buildMessage != null) {
                    logger.logValue(5, buildMessage, logger.getPrefix());
                }
            }
            return operatorImpl;
        } catch (Exception e) {
            // Falls back to the stored operator when the sync failed with a server error
            if (FontUtils.hasErrorCode(500, e)) {
                OperatorImpl s2 = loginFlow.session.getAppState().getHandle();
                if (s2 != null) {
                    return s2;
                }
            }
            // Any other exception, or a 500 error with no stored operator, is rethrown unchanged.
            throw e;
        }
    }

    /**
     * Works only on the result's error. For an ApiErrorException, detail 40112005 with a retry
     * delay under 240 in absolute value (a null delay counts as 0) maps with code 100, and every
     * other case goes through toErrorDetail. The flag is false only for detail 40112005, so
     * 40112005 with delay 300 gives toErrorDetail and false. An ApiException with a response
     * becomes that response and false; any other result returns unchanged.
     */
    public final LoginResult mapResult(LoginResult loginResult) {
        boolean z;
        boolean recent;
        ApiErrorException apiErrorException;
        ApiException apiException;
        AppError appError2;
        Throwable th = loginResult.error;
        if (th instanceof ApiErrorException) {
            apiErrorException = (ApiErrorException) th;
        } else {
            apiErrorException = null;
        }
        if (apiErrorException != null) {
            AppError appError3 = apiErrorException.response;
            Integer num;
            if (appError3 == null || (num = appError3.detailedCode) == null || num.intValue() != 40112005) {
                z = false;
            } else {
                z = true;
            }
            Long l2 = apiErrorException.retryDelay;
            recent = Math.abs(l2 != null ? l2.longValue() : 0L) < 240L;
            if (!z || !recent) {
                appError2 = toErrorDetail(apiErrorException);
            } else {
                appError2 = ResponseMappers.toErrorResponse(apiErrorException, 100);
            }
            return new LoginResult(appError2, !z);
        }
        if (th instanceof ApiException) {
            apiException = (ApiException) th;
        } else {
            apiException = null;
        }
        if (apiException != null) {
            AppError response = apiException.response;
            if (response != null) {
                loginResult = new LoginResult(response, false);
            }
        }
        return loginResult;
    }

    public LoginServiceImpl(RichLogger logger) {
        // Passes 2 to the runner as the attempt count; the other constructor lets the caller
        // choose it.
        super(2);
        this.client = logger;
    }

    /** The same operations with another attempt count (app.coroutines.MathKt sends each request once). */
    public LoginServiceImpl(RichLogger logger, int attempts) {
        super(attempts);
        this.client = logger;
    }
}
