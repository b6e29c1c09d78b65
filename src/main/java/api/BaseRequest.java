/*
 * Base class for a named request action whose response, failure and exception hooks form chains of
 * overloads. By default a success returns the raw response, an ErrorInfo failure goes to
 * FontUtils.raiseError, and an exception is rethrown unchanged. A subclass must supply a service
 * class and a Retrofit call, or those hooks throw IllegalStateException naming the request.
 * Headers reach the request through applyTo and the tag through setTag or attachSession, while
 * handler and network are public fields that this class only reads in toString.
 */
package api;

import android.net.Network;

import app.common2.Named;
import app.common2.ServerTime;
import app.font.FontUtils;
import app.net.CallContext;
import app.sdk.action.Action;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import app.tag.Tag2;

import jk.RequestConfig;

import okhttp3.Headers;

public abstract class BaseRequest<S, R, T> implements Action, Named {

    public ServerTime handler;

    public Network network;

    public Tag2 session;

    public final String name;

    public BaseRequest(String name) {
        this.name = name;
    }

    /*
     * The request classes name one hook in several ways (createCall, execute or buildRequest;
     * onSuccess, parseResponse, convertResult or mapResponse; ...). Each name is declared here and
     * hands on to the next, so whichever one a subclass overrides is the one that runs.
     */

    public Class<S> responseClass() {
        return getResponseClass();
    }

    public Class<S> getResponseClass() {
        // Reached only when a subclass overrides neither responseClass nor getResponseClass.
        throw new IllegalStateException(this.name + " names no service class");
    }

    public retrofit2.Call<R> createCall(RequestContext action, Object service) {
        // The chain runs createCall, then execute, then buildRequest, and overriding any link ends
        // the chain there.
        return execute(action, service);
    }

    public retrofit2.Call execute(RequestContext action, Object service) {
        return buildRequest(action, service);
    }

    public retrofit2.Call buildRequest(RequestContext action, Object service) {
        throw new IllegalStateException(this.name + " makes no call");
    }

    /**
     * Adds this request's headers; ApiRequestInterceptor calls it for every attempt.
     */
    public final void applyTo(Headers.Builder builder) {
        configure(builder);
    }

    public void configure(Headers.Builder builder) {
        // Wrapping the builder in a RequestConfig means that overriding either configure overload
        // adds headers.
        configure(new RequestConfig(builder));
    }

    /**
     * A request with headers of its own adds them here; the base request adds none.
     */
    public void configure(RequestConfig config) {
    }

    public Integer getLogLevel() {
        // Both delegate to the Action's getMinLevel and getMaxRetries, so each pair of names gives
        // one value.
        return getMinLevel();
    }

    public Integer maxAttempts() {
        return getMaxRetries();
    }

    @Override
    public Object onFailure(ActionHost host, ActionState state, Object error) {
        // Failure chain: onFailure, then onError, then handleFailure, then processRequest on the
        // ActionHost.
        return onError(host, state, error);
    }

    public Object onError(ActionHost host, ActionState state, Object error) {
        return handleFailure(host, state, error);
    }

    public Object handleFailure(ActionHost host, ActionState state, Object error) {
        return processRequest(host, state, error);
    }

    public Object onFailure(RequestContext action, ActionState state, ErrorInfo error) {
        return processRequest(action, state, error);
    }

    @Override
    public Object onSuccess(ActionHost host, Object response) {
        // Success chain: parseResponse, convertResult and transform run on the ActionHost, then
        // after the casts mapResponse, convertResult, onSuccess and parseResponse run on the
        // RequestContext. Overload resolution picks the RequestContext forms because their first
        // parameter is more specific.
        return parseResponse(host, response);
    }

    public Object parseResponse(ActionHost host, Object response) {
        return convertResult(host, response);
    }

    public Object convertResult(ActionHost host, Object response) {
        return transform(host, response);
    }

    public Object mapResponse(RequestContext action, Object response) {
        return convertResult(action, response);
    }

    public Object convertResult(RequestContext action, Object response) {
        return onSuccess(action, response);
    }

    public Object onSuccess(RequestContext action, Object response) {
        return parseResponse(action, response);
    }

    public Object parseResponse(RequestContext action, Object response) {
        // End of the success chain: the response passes through unchanged. The (T) cast in
        // transform is unchecked, so a type mismatch shows only where the caller uses the result.
        return response;
    }

    @Override
    public kotlin.Pair handleException(ActionHost host, ActionState state, Exception error) {
        // Exception chain: onException, then handleFailure, then the three-argument handleError,
        // then the two-argument handleError and handleException on the RequestContext.
        return onException(host, state, error);
    }

    public kotlin.Pair onException(ActionHost host, ActionState state, Exception error) {
        return handleFailure(host, state, error);
    }

    public kotlin.Pair handleFailure(ActionHost host, ActionState state, Exception error) {
        return handleError(host, state, error);
    }

    public kotlin.Pair handleError(RequestContext action, Exception error) {
        return handleException(action, error);
    }

    public Object processRequest(ActionHost host, ActionState state, Object error) {
        // The casts require host to be a RequestContext and error to be an ErrorInfo; otherwise
        // ClassCastException is thrown before any typed hook runs.
        return onFailure((RequestContext) host, state, (ErrorInfo) error);
    }

    public T processRequest(RequestContext action, ActionState<R> state, ErrorInfo error) {
        // If raiseError returns instead of throwing, throw null raises NullPointerException, so
        // this method never returns normally.
        FontUtils.raiseError(action, error, null);
        throw null;
    }

    public Object transform(ActionHost host, Object response) {
        return transform((RequestContext) host, (R) response);
    }

    public T transform(RequestContext action, R response) {
        return (T) mapResponse(action, response);
    }

    public Integer getRetryPolicy(CallContext ctx) {
        // Returns null here; a subclass overrides this to give a value for the given CallContext.
        return null;
    }

    public Integer getTimeoutPolicy(CallContext ctx) {
        return null;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public kotlin.Pair handleError(ActionHost host, ActionState state, Exception error) {
        return handleError((RequestContext) host, error);
    }

    public kotlin.Pair handleException(RequestContext action, Exception error) {
        try {
            // Throwing and catching lets sneakyThrow rethrow the same object, checked or not,
            // without a throws clause.
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Tag2 getTag() {
        return this.session;
    }

    @Override
    public String toString() {
        // The text lists the max retries, handler and network through FontUtils.describeWithArgs.
        return FontUtils.describeWithArgs(this, new Object[]{this.getMaxRetries(), this.handler, this.network}, false);
    }

    /** The tag as a property the Kotlin callers set: [attachSession] with it. */
    public final void setTag(Tag2 tag) {
        attachSession(this, tag);
    }

    public static void attachSession(BaseRequest instance, Tag2 upstream) {
        // A null upstream leaves any existing session in place. Otherwise the session is derived
        // from upstream by withVersion with the request name, then by withVersion(null, null).
        if (upstream != null) {
            instance.session = upstream.withVersion(instance.name, null).withVersion(null, null);
        }
    }

    // rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased, so the throwable escapes as is; the RuntimeException return
        // type only lets callers write throw.
        throw (E) thrown;
    }
}
