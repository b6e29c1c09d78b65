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

import okhttp3.Headers;

/**
 * S is the type named by responseClass and given to createCall; R is what transform receives; T is
 * what transform and processRequest return.
 */
public abstract class BaseRequest<S, R, T> implements Action, Named {

    public ServerTime handler;

    public Network network;

    public Tag2 session;

    public final String name;

    public BaseRequest(String name) {
        this.name = name;
    }

    public abstract Class<S> responseClass();

    public abstract retrofit2.Call<R> createCall(RequestContext action, S response);

    public void configure(Headers.Builder builder) {
    }

    @Override
    public Object processRequest(ActionHost host, ActionState state, Object error) {
        return processRequest((RequestContext) host, state, (ErrorInfo) error);
    }

    /**
     * Never returns normally: either raiseError throws, or throw null raises NullPointerException.
     */
    public T processRequest(RequestContext action, ActionState<R> state, ErrorInfo error) {
        FontUtils.raiseError(action, error, null);
        throw null;
    }

    @Override
    public Object transform(ActionHost host, Object response) {
        return transform((RequestContext) host, (R) response);
    }

    /**
     * The cast is unchecked, so an R that is not a T fails later at the caller with
     * ClassCastException.
     */
    public T transform(RequestContext action, R response) {
        return (T) response;
    }

    public Integer getRetryPolicy(CallContext ctx) {
        return null;
    }

    public Integer getTimeoutPolicy(CallContext ctx) {
        return null;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public kotlin.Pair handleError(ActionHost host, ActionState state, Exception error) {
        return handleException((RequestContext) host, error);
    }

    /**
     * Rethrows the given exception unchanged, checked ones included, so this default never yields
     * a value.
     */
    public kotlin.Pair handleException(RequestContext action, Exception error) {
        try {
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
        return FontUtils.describeWithArgs(this, new Object[]{this.getMaxRetries(), this.handler, this.network}, false);
    }

    /**
     * A null upstream leaves the existing session untouched.
     */
    public static void attachSession(BaseRequest instance, Tag2 upstream) {
        if (upstream != null) {
            instance.session = upstream.withVersion(instance.name, null).withVersion(null, null);
        }
    }

    // rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The erased cast lets a checked throwable leave without being declared or wrapped.
        throw (E) thrown;
    }
}
