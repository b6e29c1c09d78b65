/*
 * Authenticates on AdminApi and reports the outcome as a LoginResult. buildRequest turns the
 * char-array user id and pin into strings and fills either a password field or a Base64 secret
 * field, depending on the token. A successful kotlin.Unit response maps to OK. Error responses
 * with severity 402011 become INVALID and those with 402014 become BLOCKED, and any other severity
 * goes to FontUtils.raiseError. getMaxRetries returns the fixed value 3.
 */
package app.mapping;

import android.util.Base64;

import retrofit2.Call;

import api.BaseRequest;
import api.ErrorInfo;
import api.RequestContext;

import app.font.FontUtils;
import app.rest.AdminApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;

import io.renbeza.sdk.internal.rest.request.LoginRequest;

public final class LoginCommand extends BaseRequest {
    public final char[] userId;
    public final Object secret;
    public final String token;
    public final char[] pin;
    public final Integer errorCode;
    public final int priority;

    public final Class<AdminApi> responseType;

    /**
     * The char arrays are stored by reference, so changes the caller makes to userId, pin or a
     * char[] secret before buildRequest runs appear in the request.
     */
    public LoginCommand(char[] userId, Object secret, String token, char[] pin) {
        super("l");
        this.userId = userId;
        this.secret = secret;
        this.token = token;
        this.pin = pin;
        // Starts at Integer.MIN_VALUE and is only read through getErrorCode; no code in this class
        // assigns it again.
        errorCode = Integer.MIN_VALUE;
        priority = 3;
        responseType = AdminApi.class;
    }

    @Override
    public final Class<AdminApi> responseClass() {
        return responseType;
    }

    @Override
    public final Object processRequest(final ActionHost host, ActionState state, Object result) {
        RequestContext context = (RequestContext) host;
        ErrorInfo error = (ErrorInfo) result;
        // The switch is on the severity value. For example, 402014 returns BLOCKED without raising
        // anything.
        switch (error.getSeverity()) {
            case 402011:
                return LoginCommand.LoginResult.INVALID;
            case 402014:
                return LoginCommand.LoginResult.BLOCKED;
            default:
                FontUtils.raiseError(context, error, null);
                // If raiseError ever returns normally, throw null raises a NullPointerException,
                // so this branch never yields a value.
                throw null;
        }
    }

    public final Integer getErrorCode() {
        return errorCode;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }

    @Override
    public final Integer getMaxRetries() {
        return priority;
    }

    @Override
    public final Object convertResult(ActionHost host, Object result) {
        RequestContext context = (RequestContext) host;
        kotlin.Unit unit = (kotlin.Unit) result;
        return LoginResult.OK;
    }

    @Override
    public final Object convertResult(RequestContext context, Object result) {
        kotlin.Unit unit = (kotlin.Unit) result;
        return LoginResult.OK;
    }

    @Override
    public final Call buildRequest(RequestContext context, Object stub) {
        AdminApi it = (AdminApi) stub;
        char[] cArr = this.userId;
        String str = null;
        // A null userId sends a null user field instead of failing. The pin is handled the same
        // way when the request is built.
        String str2 = cArr != null ? new String(cArr) : null;
        // Without a token the secret is a char[] password; with one it is sent as Base64 bytes.
        String str3 = this.token;
        // Exactly one of the password and Base64 fields is filled. When the token is null or
        // kotlin.text.StringsKt.Q returns true for it, the secret must be a char[]. Otherwise it must be a
        // byte[], or the cast throws ClassCastException.
        String str4 = (str3 == null || kotlin.text.StringsKt.isBlank(str3)) ? new String((char[]) this.secret) : null;
        String str5 = this.token;
        // This is the same blank test as the password line, inverted, so str stays null when there
        // is no token. Flag 2 is Base64.NO_WRAP, so the encoded secret has no line breaks.
        if (!(str5 == null || kotlin.text.StringsKt.isBlank(str5))) {
            str = Base64.encodeToString((byte[]) this.secret, 2);
        }
        char[] cArr2 = this.pin;
        return it.authenticate(new LoginRequest(str2, str4, str, this.token, cArr2 != null ? new String(cArr2) : null));
    }

    @Override
    public final Object processRequest(final RequestContext context, ActionState state, ErrorInfo error) {
        switch (error.getSeverity()) {
            case 402011:
                return LoginCommand.LoginResult.INVALID;
            case 402014:
                return LoginCommand.LoginResult.BLOCKED;
            default:
                FontUtils.raiseError(context, error, null);
                throw null;
        }
    }

    public enum LoginResult {
        OK,
        INVALID,
        BLOCKED,
        ERROR;

        public final boolean isError() {
            return this == ERROR;
        }

        /**
         * True for INVALID and ERROR only. BLOCKED gives false here and in isError, and so does
         * OK.
         */
        public final boolean isRejected() {
            return this == INVALID || this == ERROR;
        }

    }
}
