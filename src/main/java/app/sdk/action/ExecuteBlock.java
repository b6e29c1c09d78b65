/*
 * Runs one attempt of an action and reports whether another attempt is wanted. It takes a version
 * from the shared counter, asks the executor for the attempt's state, and checks that the state
 * carries that version. It then turns the state into a value through onSuccess or onFailure,
 * depending on isRetryable. Exceptions go to the action's handleException and are logged. Anything
 * that escapes is passed to handleFailure and ends the run. The value is always left in
 * resultHolder for the caller.
 */
package app.sdk.action;

import report.ErrorReporter;
import app.net.RestCallAdapter;
import app.retry.RetryingCallHandler;
import app.font.FontUtils;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import log.Logger;

public final class ExecuteBlock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final RetryingCallHandler executor;
    public final ActionHost request;
    public final Action<ActionHost, Object, Object, Object> action;
    /**
     * Counter shared across attempts; each invoke takes the current value as its version and
     * increments it.
     */
    public final IntRef state;
    public final int attempt;
    public final ObjectRef<Object> resultHolder;
    public final kotlin.jvm.functions.Function1<Object, Boolean> condition;

    public ExecuteBlock(RetryingCallHandler executor, ActionHost request, Action<ActionHost, Object, Object, Object> action, IntRef state, int attempt, ObjectRef<Object> resultHolder, kotlin.jvm.functions.Function1<Object, Boolean> condition) {
        super(0);
        this.executor = executor;
        this.request = request;
        this.action = action;
        this.state = state;
        this.attempt = attempt;
        this.resultHolder = resultHolder;
        this.condition = condition;
    }

    @Override
    public final Object invoke() {
        // Example: with a counter of 2, this attempt uses version 2 and the next one sees 3, so
        // versions never repeat within one counter.
        int version = state.element;
        state.element = version + 1;
        ActionState actionState = null;
        kotlin.Pair<Boolean, Object> outcome;
        try {
            Exception failure = null;
            try {
                actionState = executor.createAttempt(request, action, version);
            } catch (Exception e) {
                failure = e;
            }
            // A null state with no exception counts as unfinished with a null value, so the
            // condition decides whether to retry.
            if (failure == null && actionState == null) {
                outcome = new kotlin.Pair<>(Boolean.FALSE, null);
            } else {
                boolean finished = false;
                Object value = null;
                if (failure == null) {
                    try {
                        Logger logger = ((RestCallAdapter) executor).logger;
                        // The state must belong to this attempt.
                        if (actionState.version != version) {
                            // The message is built from the label, the state's version and the
                            // expected version. It is reported, then thrown, and the catch below
                            // sends it to handleException.
                            String message = logger.compose(new Object[]{executor.getLabel(), actionState.version, version},
                                    "%s__0D7724E38B93C2D4594B74667AF0E72E1E2EECFE3A18097AA212835A4652F456__%d__F29E52B4BF845026A4A7D1700F47DD0C__%d").text;
                            IllegalArgumentException mismatch = new IllegalArgumentException(message);
                            ErrorReporter.reportError(logger, mismatch);
                            throw mismatch;
                        }
                        // When isRetryable is true, onSuccess gets the lazily computed body.
                        // Otherwise onFailure gets the state, with createRequest's result as the
                        // cause.
                        value = executor.isRetryable(request, actionState)
                                ? action.onSuccess(request, actionState.lazy.getValue())
                                : action.onFailure(request, actionState, executor.createRequest(request, actionState));
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                // The failure may come from createAttempt or from the version check or the mapping
                // step. handleException returns the finished flag and value; the default Action
                // implementation rethrows, which reaches the outer catch.
                if (failure != null) {
                    kotlin.Pair<Boolean, Object> handled = action.handleException(request, actionState, failure);
                    finished = handled.getFirst();
                    value = handled.getSecond();
                    Logger logger = ((RestCallAdapter) executor).logger;
                    // Logs at level 3 only. The throwable is attached only when level 2 is
                    // loggable as well.
                    if (logger != null && logger.isLoggable(3)) {
                        logger.log(3, logger.formatMessage(logger.isLoggable(2) ? failure : null,
                                "%s__B2022AF0A19FB9CB29CDDEC79EB165F545CD12E0EECF2ABB1F3C0DD7DAB59427__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                                executor.getLabel(), request.getTag(), Boolean.valueOf(finished), FontUtils.messageOf(failure)), logger.config.tag);
                    }
                }
                outcome = new kotlin.Pair<>(finished, value);
            }
        } catch (Throwable t) {
            // Any throwable, including one rethrown by handleException, ends the attempts: the run
            // counts as finished with a null value, so no retry follows.
            executor.handleFailure(request, version, attempt, actionState, t);
            outcome = new kotlin.Pair<>(Boolean.TRUE, null);
        }
        boolean finished = outcome.getFirst();
        Object value = outcome.getSecond();
        // Set on every path, including the failure path, before the retry decision is made.
        resultHolder.element = value;
        // True only when the outcome is unfinished and the condition accepts the value. For
        // example, (false, x) with AlwaysTrueFunction gives true, while any finished outcome gives
        // false.
        return !finished ? condition.invoke(value).booleanValue() : false;
    }
}
