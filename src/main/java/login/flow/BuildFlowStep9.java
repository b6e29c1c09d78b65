/*
 * Turns a submitted CharsProblem into a SubmitCredentials login event, as a three-argument suspend
 * lambda whose invoke keeps only the problem and runs the body at once with Unit. The problem's
 * path decides the credential kind: a blank path means a character secret, and any other path
 * means key bytes, with the path as scheme and the hint in the last slot.
 */
package login.flow;

import payment.flow.Problem;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.login.LoginFlowKt$buildFlow$9", f = "LoginFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep9 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Problem.CharsProblem problem;

    public BuildFlowStep9(kotlin.coroutines.Continuation<? super BuildFlowStep9> continuation) {
        super(3, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LoginFlow loginFlow = (LoginFlow) obj;
        Problem.CharsProblem charsProblem = (Problem.CharsProblem) obj2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        BuildFlowStep9 buildFlowStep9 = new BuildFlowStep9(continuation);
        buildFlowStep9.problem = charsProblem;
        return buildFlowStep9.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Problem.CharsProblem charsProblem = this.problem;
        // A null path, an empty one or one of only whitespace such as "  " takes the character
        // branch. That branch casts source to char[] and the other casts it to byte[], so source
        // must hold the type that matches the path or the cast throws ClassCastException. The
        // token slot is null in both branches, and the character branch also leaves scheme and
        // unlockToken null.
        String path = charsProblem.path;
        // Without a path the secret is plain characters, otherwise it is key bytes
        LoginEvent submitCredentials = (path == null || kotlin.text.StringsKt.isBlank(path)) ? new LoginEvent.SubmitCredentials(charsProblem.chars, (char[]) charsProblem.source, null, null, null) : new LoginEvent.SubmitCredentials(charsProblem.chars, (byte[]) charsProblem.source, charsProblem.path, null, charsProblem.hint);
        return submitCredentials;
    }
}
