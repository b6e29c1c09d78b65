/*
 * Suspend step that decides from the session's timeout whether the flow goes on automatically
 * after a PIN, answering with a verdict labelled "auto after pin". Each invoke builds a fresh
 * instance bound to the given session and runs it at once, with no suspension point.
 */
package config.flow;

import transaction2.Outcome;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$20", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class AutoPinStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public Session s;

    public AutoPinStep(kotlin.coroutines.Continuation<? super AutoPinStep> continuation) {
        super(3, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object  p0, Object  p1, Object  p2) {
        // The middle argument is ignored, and only the session and the continuation are used.
        Session s = (Session) p0;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        AutoPinStep autoPinStep = new AutoPinStep(continuation);
        autoPinStep.s = (Session) s;

        return autoPinStep.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // Any timeout of zero or more counts as a limit, so a timeout of 0 yields true and -1
        // yields false.
        boolean hasLimit = s.timeoutMs.intValue() >= 0;
        if (hasLimit) {
            return new Outcome.Verdict("auto after pin", true);
        }

        return new Outcome.Verdict("auto after pin", false);
    }

}
