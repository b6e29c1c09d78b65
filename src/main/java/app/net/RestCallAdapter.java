/*
 * Runs calls of one Retrofit service interface through the retrying handler and turns their
 * outcomes into SDK errors. prepareRequest and buildRequest register a CallContext as the current
 * call, so the OkHttp interceptors can read it while createAttempt executes the Retrofit call;
 * onAttempt removes that registration. createRequest converts an unsuccessful response and its
 * JSON error body into an ApiError. evaluateFailure maps a thrown exception to an ApiException
 * plus a flag saying whether it is terminal. The context carries state shared across these steps:
 * attempt number, start stamp, pending call, HTTP status and URL.
 */
package app.net;

import retrofit2.Retrofit;

import api.ApiErrorException;
import api.ApiException;
import api.ApiMarker;
import api.ErrorInfo;
import api.BaseRequest;
import api.RestService;

import app.sdk.action.Action;
import app.sdk.action.ActionState;
import app.sdk.action.ActionHost;

import com.squareup.moshi.JsonAdapter;

import app.common2.Named;

import app.layout.CoreUtils;

import app.logging2.ErrorWrapper;

import app.context.SdkContext;

import app.error.AppErrorBuilder;

import failure.FailureCategory;

import app.tag.Tag2;

import io.renbeza.sdk.internal.rest.response.JsonError;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;

import log.Logger;

import app.log.LoggerProvider;
import app.log.RichLogger;

import mapping.RestErrorMapper;

import app.parser.ResponseMappers;

import report.ErrorReporter;

import app.retry.RetryingCallHandler;


import kotlin.text.StringsKt;

import util.SdkUtils;

public final class RestCallAdapter<S> extends RetryingCallHandler implements Named {
    public final ApiMarker config;
    public final S service;
    public final RestErrorMapper errorMapper;
    public final String name;
    public final Logger logger;
    public final String tag;

    public RestCallAdapter(Class<S> cls, Retrofit retrofit, ApiMarker apiMarker) {
        this.config = apiMarker;
        RestService annotation = cls.getAnnotation(RestService.class);
        this.service = retrofit.create(cls);
        this.errorMapper = new RestErrorMapper(annotation.errorDomain(), apiMarker, new RestErrorAdapterProperty(ClientDefaults.INSTANCE));
        this.name = annotation.name();
        this.logger = ((Logger) ((SdkContext) apiMarker).getLogger()).child("rest");
        this.tag = "Request";
    }

    @Override
    public final boolean isRetryable(ActionHost state, ActionState attempt) {
        // True exactly when the attempt's Retrofit response has a 2xx status; attempt.result must
        // hold a retrofit2.Response.
        return ((retrofit2.Response) attempt.result).isSuccessful();
    }

    @Override
    public final ApiError createRequest(ActionHost state, ActionState attempt) throws IOException {
        CallContext callContext = (CallContext) state;
        RestErrorMapper mapper = this.errorMapper;
        Tag2 tag = callContext.getTag();
        retrofit2.Response response = (retrofit2.Response) attempt.result;
        ResponseBody errorBody = response.errorBody();
        String message = null;
        String body;
        // The source is closed on both paths: with the thrown exception on failure, and with null
        // after a successful read. The charset comes from the content type, or kotlin.text.Charsets.UTF_8 when none
        // is given.
        if (errorBody != null) {
            okio.BufferedSource source = errorBody.source();
            try {
                MediaType contentType = errorBody.contentType();
                Charset charset;
                if (contentType == null) {
                    charset = null;
                } else {
                    charset = contentType.charset(kotlin.text.Charsets.UTF_8);
                }
                // readBomAsCharset lets a byte-order mark at the start of the body override the
                // chosen charset.
                body = source.readString(okhttp3.internal.Util.readBomAsCharset(source, charset == null ? kotlin.text.Charsets.UTF_8 : charset));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(source, e);
                }
            }
            kotlin.io.CloseableKt.closeFinally(source, null);
        } else {
            body = null;
        }
        int statusCode = response.code();
        Integer code = null;
        String domain = null;
        String requestId = null;
        try {
            JsonError jsonError;
            if (body != null) {
                // The mapper's adapter is a supplier invoked for each parse; a JSON null body
                // yields a null jsonError, which keeps the plain HTTP fields.
                jsonError = (JsonError) ((JsonAdapter) ((kotlin.jvm.functions.Function0) mapper.adapter).invoke()).fromJson(body);
            } else {
                jsonError = null;
            }
            if (jsonError != null) {
                code = jsonError.getReason();
                domain = jsonError.getDomain();
                message = jsonError.getMessage();
                requestId = jsonError.getApiRequestId();
            }
        } catch (Exception e) {
            ((LoggerProvider) mapper.loggerProvider).getLogger()
                    .logThrowable(6, e,
                    "__4788002A4B252DAA4CB092E45F71E544F013A35FC0AFFC0486D29ED22BD83A05A920F0A5B349B6E5FCCD3AF5A26C4EFE__%s__6DBF5844E3E5BD41FFDEF5AD21A2806F__%s__B8EAB978A3E82E3EB779AFA790F6FC0A__",
                    tag, body);
            // Malformed JSON ends the mapping early, with code 142 for data errors and 143 for
            // encoding errors; any other parse exception is only logged, and the error below is
            // built from whatever fields were read.
            if (e instanceof com.squareup.moshi.JsonDataException) {
                return mapper.create("__5E7D66E75293267D4E3453D6BB00536E__ __3E89305456B616A7AE2C4EB137D6E94F__: " + body,
                        142, tag, response);
            }
            if (e instanceof com.squareup.moshi.JsonEncodingException) {
                return mapper.create("__5E7D66E75293267D4E3453D6BB00536E__ __58DEAFFD166378B430D7737D230EB14A__: " + body,
                        143, tag, response);
            }
        }
        // A body request id that differs from the call's tag marks a mismatch: code 10 and a
        // negated status, so a 404 becomes -404, matching the check ApiRequestInterceptor makes on
        // the response header.
        if (requestId != null && !kotlin.jvm.internal.Intrinsics.areEqual(requestId, tag.getName())) {
            code = 10;
            statusCode = -statusCode;
        }
        Integer status = statusCode;
        // A blank or missing domain or message falls back to the mapper's domain or the HTTP
        // reason phrase.
        String errorDomain = (domain == null || kotlin.text.StringsKt.isBlank(domain)) ? (String) mapper.domain : domain;
        String errorMessage = response.message();
        if (!(message == null || kotlin.text.StringsKt.isBlank(message))) {
            errorMessage = message;
        }
        int sSqlCode;
        if (status != null && status.intValue() != 0) {
            sSqlCode = status;
        } else {
            sSqlCode = -500;
        }
        int otherCode;
        if (code != null && code.intValue() != 0) {
            otherCode = code;
        } else {
            otherCode = 0;
        }
        // The first flag is true when the status is negative or no reason code was parsed. For
        // example, 400 with reason 7 gives (false, 400, 7), and a 400 without a JSON body gives
        // (true, 400, 0). -500 is used only for a status of 0.
        return new ApiError(sSqlCode < 0 || otherCode == 0, sSqlCode, otherCode, errorDomain, errorMessage, tag);
    }

    @Override
    public final CallContext prepareRequest(Action action, Object argument) {
        // The action must be a BaseRequest; registering the context lets the interceptors read it
        // during execution.
        CallContext callContext = new CallContext(this.config, "rest-" + this.name, (BaseRequest) action);
        CallContext.CurrentCall.setCurrent$app_log(callContext);
        return callContext;
    }

    @Override
    public final void onAttempt(ActionHost state) {
        // Removes the registration only while it still points to this state, so a context
        // registered since then is left in place.
        if (kotlin.jvm.internal.Intrinsics.areEqual(CallContext.CurrentCall.current$app_log(), state)) {
            CallContext.current.remove();
        }
    }

    @Override
    public final String getOwnerName() {
        return this.tag;
    }

    @Override
    public final RichLogger getLogger() {
        return this.logger;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Wraps exception in a new ApiException, propagating the original and ioFailure to it. The
     * message comes from SdkUtils.withClockSkew, labelled a connectivity failure when
     * CoreUtils.mapErrorCode recognises the exception and a communication failure otherwise. When
     * that yields no message, an ApiException's own message is reused; otherwise it stays null.
     * The clock skew from the same call is stored on the result.
     */
    public final ApiException createFailure(CallContext callContext, Exception exception, boolean ioFailure,
            kotlin.jvm.functions.Function1<? super ApiException, ? extends Object> callback)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        kotlin.Pair withClockSkew = SdkUtils.withClockSkew(callContext,
                (CoreUtils.mapErrorCode(exception) != null ? "connectivity" : "communication") + " failure", false);
        String message = (String) withClockSkew.getFirst();
        Long clockSkew = (Long) withClockSkew.getSecond();
        if (message == null) {
            if (exception instanceof ApiException) {
                message = exception.getMessage();
            } else {
                message = null;
            }
        }
        Exception failure;
        try {
            // Built through the String constructor by reflection; its checked reflection
            // exceptions propagate as declared, while a RuntimeException here, including one from
            // the callback, becomes an AssertionError.
            ApiException callFailure = ApiException.class.getConstructor(String.class).newInstance(message);
            ResponseMappers.propagateError(callFailure, exception, ioFailure);
            failure = (Exception) callFailure;
            if (callback != null) {
                // When given, the callback turns the failure into the text logged at level 6.
                this.logger.logFormat(6, ((kotlin.jvm.functions.Function1) callback).invoke(failure), new Object[0]);
            }
        } catch (RuntimeException e) {
            throw new AssertionError(e);
        }
        ApiException apiException = (ApiException) failure;
        apiException.clockSkew = clockSkew;
        return apiException;
    }

    @Override
    public final CallContext buildRequest(ActionHost state) {
        CallContext callContext = (CallContext) state;
        // Registers the context as current again, restoring what onAttempt removes.
        CallContext.CurrentCall.setCurrent$app_log(callContext);
        return callContext;
    }

    @Override
    public final ActionState createAttempt(ActionHost state, Action action, int attemptNumber) throws IOException {
        CallContext callContext = (CallContext) state;
        // MetricsInterceptor reads this number for its attempt attribute.
        callContext.attempt = attemptNumber;
        retrofit2.Call request = ((BaseRequest) action).createCall(callContext, this.service);
        ActionState result = null;
        // BaseRequest.createCall may yield no call; that case is logged at level 4 and returns a
        // null ActionState without executing anything.
        if (request == null) {
            Logger logger = callContext.logger;
            if (logger != null && logger.isLoggable(4)) {
                logger.logMessage(4, logger.format(new Object[]{this.tag, action},
                        "%s__8D278ADBBC6C6A17D838C167138BD9C52CC1435CEB7D91FB2B56595B874F7378__%s"), logger.config.tag);
            }
        } else {
            Logger closedLogger = this.logger;
            // Each guard reports and throws an IllegalArgumentException before execution: a
            // disposed context, a call already executed, or a call already canceled.
            if (callContext.isDisposed()) {
                String message = closedLogger.format(new Object[]{this.tag, action}, "%s__0705C08E79BFA952900D44A9DC2ADBD4__%s").message;
                IllegalArgumentException e = new IllegalArgumentException(message);
                ErrorReporter.reportError(closedLogger, e);
                throw e;
            }
            Logger executedLogger = this.logger;
            if (request.isExecuted()) {
                String message = executedLogger.format(new Object[]{this.tag, action},
                        "%s__46CCAEA8F3A20BE1DCC052B2B1BDA94E44F5871EC83748E281348E83461D32AF__%s").message;
                IllegalArgumentException e = new IllegalArgumentException(message);
                ErrorReporter.reportError(executedLogger, e);
                throw e;
            }
            Logger canceledLogger = this.logger;
            if (request.isCanceled()) {
                String message = canceledLogger.format(new Object[]{this.tag, action},
                        "%s__B00DBDEEBEFF8E59876C36B234A6E4BD9E59EAB8182A6C4F53478B61C246DA18__%s").message;
                IllegalArgumentException e = new IllegalArgumentException(message);
                ErrorReporter.reportError(canceledLogger, e);
                throw e;
            }
            // pending holds the call only while execute() runs and is cleared in finally even if
            // it throws; deadline gets the start stamp that ApiRequestInterceptor reads as a delay
            // and then replaces with a round-trip duration.
            callContext.pending = request;
            callContext.deadline = System.currentTimeMillis();
            retrofit2.Response response;
            try {
                response = request.execute();
            } finally {
                callContext.pending = null;
            }
            // The attempt holds its number, the Retrofit response and a BodyProperty over that
            // response.
            result = new ActionState<>(attemptNumber, response, new BodyProperty(response));
        }
        return result;
    }

    @Override
    public final String toString() {
        return SdkUtils.describe(this, new Object[0], false);
    }

    @Override
    public final kotlin.Pair evaluateFailure(ActionHost state, ActionState attempt, Throwable ex, boolean forceLog) {
        try {
            CallContext callContext = (CallContext) state;
            ErrorInfo error = null;
            ApiException errorResult;
            boolean terminal;
            decided: {
                created: {
                    Exception plainException;
                    plain: {
                        ApiError apiError;
                        Exception cause;
                        boolean fromArgument;
                        try {
                            // Rethrowing ex routes it through the typed catches, and their order
                            // matters: SSLException is caught before the broader IOException, and
                            // IllegalArgumentException before the final Exception. A Throwable
                            // that is not an Exception, such as an Error, passes to the outer
                            // rethrow.
                            throw ex;
                        } catch (ApiException e) {
                            // An ApiException is used unchanged and counts as terminal.
                            errorResult = e;
                            break created;
                        } catch (SecurityException e) {
                            plainException = e;
                            break plain;
                        } catch (SSLException e) {
                            plainException = e;
                            this.logger.logThrowable(6, new ErrorWrapper(e), "__99ECD40876E6E86C9368F71BCC2732A5__%s",
                                    new Object[]{e.getMessage()});
                            break plain;
                        } catch (com.squareup.moshi.JsonDataException e) {
                            // Body-parsing failures map through the error mapper with code 42 for
                            // data errors and 43 for encoding errors, then become an error result
                            // through createErrorResult with the cause attached.
                            apiError = this.errorMapper.create("__3E89305456B616A7AE2C4EB137D6E94F__", 42, callContext.getTag(),
                                    attempt != null ? (retrofit2.Response) attempt.result : null);
                            fromArgument = false;
                            cause = e;
                        } catch (com.squareup.moshi.JsonEncodingException e) {
                            apiError = this.errorMapper.create("__58DEAFFD166378B430D7737D230EB14A__", 43, callContext.getTag(),
                                    attempt != null ? (retrofit2.Response) attempt.result : null);
                            fromArgument = false;
                            cause = e;
                        } catch (IllegalArgumentException e) {
                            // Only messages matching "No enum constant" or "Nesting problem" under
                            // StringsKt.X are mapped with code 42 and fromArgument true. Any other
                            // IllegalArgumentException becomes a generic failure.
                            String message = e.getMessage();
                            if (!(message != null && StringsKt.contains(message, "No enum constant", false))
                                    && !(message != null && StringsKt.contains(message, "Nesting problem", false))) {
                                errorResult = createFailure(callContext, e, false, new IllegalArgumentMessage(e));
                                break created;
                            }
                            apiError = this.errorMapper.create(message, 42, callContext.getTag(),
                                    attempt != null ? (retrofit2.Response) attempt.result : null);
                            fromArgument = true;
                            cause = e;
                        } catch (kotlin.UninitializedPropertyAccessException e) {
                            String message = e.getMessage();
                            // A null message is replaced by a fixed text before mapping with code
                            // 42.
                            apiError = this.errorMapper.create(message == null ? "__E43E1E85456B6F6028BD04E2F241EB0F__" : message, 42,
                                    callContext.getTag(), attempt != null ? (retrofit2.Response) attempt.result : null);
                            cause = e;
                            fromArgument = false;
                        } catch (IOException e) {
                            // The only non-terminal outcome: a plain I/O failure goes to
                            // createFailure flagged as an I/O failure and returns with terminal
                            // false.
                            errorResult = createFailure(callContext, e, true, null);
                            terminal = false;
                            break decided;
                        } catch (Exception e) {
                            errorResult = createFailure(callContext, e, false, new ExceptionMessage(e));
                            break created;
                        }
                        // Shared exit for the mapped cases above; apiError, cause and fromArgument
                        // are set on every path that reaches it.
                        errorResult = SdkUtils.createErrorResult$default(callContext, apiError, null, cause, fromArgument, 2);
                        break created;
                    }
                    errorResult = createFailure(callContext, plainException, false, null);
                }
                terminal = true;
            }
            HttpUrl job = callContext.job;
            if (job != null) {
                job.url();
            }
            // Copies the last HTTP status that ApiRequestInterceptor stored on the context.
            errorResult.statusCode = callContext.priority;
            ApiErrorException errorException;
            if (errorResult instanceof ApiErrorException) {
                errorException = (ApiErrorException) errorResult;
            } else {
                errorException = null;
            }
            if (errorException != null) {
                error = errorException.error;
            }
            Object code;
            Integer num;
            // The code is the backend error code when the result carries an ApiError, and the
            // status copied above otherwise.
            if (error != null) {
                num = (int) error.getCode();
                code = num;
            } else {
                num = errorResult.statusCode;
                code = num;
            }
            // A failure without a response object gets one built here. It uses 500 with the
            // connectivity code as detail for errors CoreUtils.mapErrorCode recognises, and 510
            // otherwise. The category is BACKEND only when a backend error is present, and the tag
            // name becomes its id.
            if (errorResult.response == null) {
                Integer connectivityCode = CoreUtils.mapErrorCode(ex);
                AppErrorBuilder appErrorBuilder = new AppErrorBuilder();
                String str2;
                if (connectivityCode != null) {
                    Integer tempCode2 = 500;
                    if (tempCode2 != null) {
                        appErrorBuilder.code = tempCode2;
                    }
                    appErrorBuilder.setDetailedCode(connectivityCode, false);
                    str2 = "Connectivity failure";
                } else {
                    Integer tempCode2 = 510;
                    if (tempCode2 != null) {
                        appErrorBuilder.code = tempCode2;
                    }
                    str2 = "Communication failure";
                }
                appErrorBuilder.appendMessage(false, str2);
                FailureCategory category;
                if (error == null) {
                    category = FailureCategory.UNSPECIFIED;
                } else {
                    category = FailureCategory.BACKEND;
                }
                if (category != null) {
                    appErrorBuilder.category = category;
                }
                Tag2 tag2 = callContext.getTag();
                if (tag2 != null) {
                    appErrorBuilder.id = tag2.getName();
                }
                appErrorBuilder.setDetailedCode(num, true);
                appErrorBuilder.cause = errorResult;
                errorResult.response = appErrorBuilder.build();
            }
            if (terminal || forceLog) {
                // Logged only for terminal failures or when forceLog is set: code 40112005 at
                // level 6 with the client info, any other code at level 5, and a missing code as
                // "none".
                if (code == null || num.intValue() != 40112005) {
                    callContext.logger.logFormat(5, "__C366C1EBD54D5705BCF168291C48A163__%s", new Object[]{code == null ? "none" : code});
                } else {
                    callContext.logger.logFormat(6,
                            "__A7CF1E382CE0879231436EB4644996763EA08275A727DAB422F714FD92F01D2C__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                            new Object[]{errorResult, ((SdkContext) callContext.environment).getClientInfo()});
                }
            }
            return new kotlin.Pair<>(errorResult, terminal);
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the original throwable leave unchanged, checked or not.
        throw (T) thrown;
    }
}
