/*
 * Adds client and device headers to each outgoing API request and checks the exchange against the
 * call context that RestCallAdapter registers as current before it executes a call. The context
 * pins the call to one HTTPS URL. It also receives the HTTP status, the server time parsed from
 * the Date header and the round-trip duration. The server's echoed api-request-id is compared with
 * the call's tag. A mismatch is logged as an ApiErrorException, but the response is still returned
 * down the chain.
 */
package app.net;

import java.util.Date;

import api.ApiErrorException;
import app.common2.ServerTime;
import app.context.ClientInfo;
import app.context.SdkContext;
import app.tag.Tag2;
import app.tag.LanguageTag;
import app.tag.TagGenerator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import log.Logger;
import report.ErrorReporter;
import util.SdkUtils;

public final class ApiRequestInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        // A registered context is required, because its fields are read right away;
        // RestCallAdapter's prepareRequest and buildRequest register it.
        CallContext context = CallContext.CurrentCall.current$app_log();
        long startMillis = System.currentTimeMillis();
        ClientInfo device = ((SdkContext) context.environment).getClientInfo();
        Request request = chain.request();
        HttpUrl url = request.url();
        Logger logger = context.logger;
        boolean z = false;
        // Passes only for HTTPS URLs and, once an earlier attempt of the same context has stored
        // its URL in job, only for that same URL; a later attempt aimed elsewhere is rejected.
        if (url.isHttps() && (context.job == null || kotlin.jvm.internal.Intrinsics.areEqual(context.job, url))) {
            z = true;
        }
        if (!z) {
            String message = logger.format(new Object[]{url, context},
                    "__D0B10401A700339458E810F57AB59B0C51FAD63B64C3024EEBF5D4E0617F8CFD__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s").message;
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(message);
            ErrorReporter.reportError(logger, illegalArgumentException);
            throw illegalArgumentException;
        }
        // Remembered so that later attempts of this context are checked against it; it is also
        // read into error messages and by evaluateFailure.
        context.job = url;
        Number deadline = context.deadline;
        if (deadline != null) {
            // deadline holds the stamp createAttempt set just before execute(), so elapsed is the
            // delay until this interceptor ran; for example, a stamp of 10,000 ms reached at
            // 11,600 ms gives 1,600, which meets the 1,500 ms threshold and logs at level 5.
            long elapsed = startMillis - deadline.longValue();
            Logger elapsedLogger = context.logger;
            if (elapsedLogger != null && elapsed >= 1500L && elapsedLogger.isLoggable(5)) {
                elapsedLogger.logMessage(5, elapsedLogger.format(new Object[]{Long.valueOf(elapsed), context},
                        "__CD612847BEA820F0A10CD517E4F8CF9A__%d__FFF5B381C3DFAB2E606CF6B409B89D45540DA445871A949EACD587A86FEDF42C__%s"),
                        elapsedLogger.config.tag);
            }
        }
        Headers.Builder headers = request.headers().newBuilder();
        ClientInfo clientInfo = (ClientInfo) device;
        headers.add("User-Agent", clientInfo.getAppVersion() + "/" + clientInfo.getSdkVersion());
        headers.add("api-request-id", context.getTag().getName());
        // addUnsafeNonAscii is used for values taken from app or device settings that may hold
        // non-ASCII characters, which OkHttp's add rejects with an exception.
        headers.addUnsafeNonAscii("x-app-name", clientInfo.getAppTitle());
        headers.add("x-app-version", clientInfo.getAppVersion());
        headers.add("x-app-package", clientInfo.getPackageName());
        headers.add("x-sdk-version", clientInfo.getSdkVersion().asString());
        headers.addUnsafeNonAscii("x-device-vendor", clientInfo.manufacturer);
        headers.addUnsafeNonAscii("x-device-brand", clientInfo.brand);
        headers.addUnsafeNonAscii("x-device-model", clientInfo.model);
        headers.addUnsafeNonAscii("x-device-name", (String) clientInfo.deviceName.getValue());
        headers.add("x-os-name", (String) clientInfo.androidVersionName.getValue());
        headers.add("x-os-version", clientInfo.getRelease());
        headers.add("x-os-sdk-version", String.valueOf(clientInfo.sdkInt));
        String androidId = clientInfo.getAndroidId();
        if (androidId != null) {
            headers.add("x-android-id", androidId);
        }
        // Request-specific headers go in after the defaults above.
        context.request.applyTo(headers);
        // The rebuilt request keeps the original's url, method, body and tags (newBuilder copies
        // them); only the headers are replaced.
        Headers builtHeaders = headers.build();
        Response response = chain.proceed(request.newBuilder().headers(builtHeaders).build());
        // The HTTP status is kept in priority, and evaluateFailure copies it into the statusCode
        // of the error it returns.
        context.priority = response.code();
        Headers responseHeaders = response.headers();
        String dateHeader = responseHeaders.get("Date");
        Date date;
        if (dateHeader == null) {
            date = null;
        } else {
            // OkHttp's parser returns null for a value it cannot read, which takes the same path
            // as a missing header.
            date = okhttp3.internal.http.DatesKt.toHttpDateOrNull(dateHeader);
        }
        ServerTime serverTime;
        if (date != null) {
            // Keeps the raw header, the server instant in epoch milliseconds and a local clock
            // reading taken now.
            serverTime = new ServerTime(responseHeaders.get("Date"), date.getTime(), System.currentTimeMillis());
        } else {
            serverTime = null;
        }
        // Both fields are overwritten even with null, so a server time from an earlier attempt
        // does not linger there.
        context.session = serverTime;
        context.request.handler = serverTime;
        long localMillis;
        if (serverTime != null) {
            Logger timeLogger = context.logger;
            if (timeLogger != null && timeLogger.isLoggable(3)) {
                timeLogger.logMessage(3, timeLogger.format(new Object[]{serverTime}, "__0736F19DD9592665056A2A1B097DBFFF__%s"),
                        timeLogger.config.tag);
            }
            localMillis = serverTime.localMillis;
            // The session keeps the last server time a response carried (its time check reads it).
            ((SdkContext) context.environment).applyUpdate(serverTime);
        } else {
            context.logger.logFormat(5, "__013C8966E77A29ABAFDE95FE24ED1D538BAA96490F9CF10A2CD3712ADA944B4C__%s", new Object[]{context});
            localMillis = System.currentTimeMillis();
        }
        // deadline turns from a start stamp into the round trip in milliseconds; for example, a
        // start of 11,600 and a local time of 11,900 give 300.
        context.deadline = localMillis - startMillis;
        String responseId = response.header("api-request-id");
        // A missing header (null) also counts as a mismatch, because the tag name is compared as
        // is.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(responseId, context.getTag().getName())) {
            LanguageTag tagValue;
            if (responseId != null) {
                tagValue = TagGenerator.create(responseId).withVersion(null, null);
            } else {
                tagValue = TagGenerator.create("missing request id");
            }
            // The status is negated to mark the mismatch, and code 10 matches the one
            // createRequest uses; for example, a 200 response gives statusCode -200 and errorCode
            // 10, and the negative status makes the first ApiError flag true. -500 is used only
            // when the code is 0.
            Integer status = -response.code();
            Integer code = 10;
            Tag2 tag = context.getTag();
            HttpUrl job = context.job;
            String message = "request/response mismatch: " + responseId + " != " + tag + " (" + job + ")";
            int statusCode = status != null && status.intValue() != 0 ? status.intValue() : -500;
            int errorCode;
            if (code != null && code.intValue() != 0) {
                errorCode = code;
            } else {
                errorCode = 0;
            }
            boolean z1 = statusCode < 0 || errorCode == 0;
            ApiErrorException error = SdkUtils.createErrorResult$default(context,
                    new ApiError(z1, statusCode, errorCode, "SOFT_PAY_BACKEND", message, tagValue), null, null, false, 14);
            // Logged at level 5 for 5xx responses and at level 6 otherwise; the error is logged
            // here, not thrown, so the caller still gets the response.
            context.logger.logThrowable(response.code() >= 500 ? 5 : 6, error,
                    "__58BCE880B87FC77395E8B59A78AD3C15A605F06853C812D5644C4BA7D8F10C60__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                    new Object[]{context.job, context});
        }
        return response;
    }

    @Override
    public final String toString() {
        return SdkUtils.describe(this, new Object[0], false);
    }
}
