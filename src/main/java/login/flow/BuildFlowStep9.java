package login.flow;

import payment.flow.Problem;

/**
 * Coroutine step that turns a CharsProblem into a SubmitCredentials event.
 */
@zg.e_2(c = "io.renbeza.sdk.internal.login.LoginFlowKt$buildFlow$9", f = "LoginFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep9 extends zg.i_2 implements dh.q_2 {
    public Problem.CharsProblem problem;

    public BuildFlowStep9(xg.d_2<? super BuildFlowStep9> continuation) {
        super(3, (xg.d_2) continuation);
    }

    @Override
    public final Object R(Object obj, Object obj2, Object obj3) {
        LoginFlow loginFlow = (LoginFlow) obj;
        Problem.CharsProblem charsProblem = (Problem.CharsProblem) obj2;
        xg.d_2 continuation = (xg.d_2) obj3;
        BuildFlowStep9 buildFlowStep9 = new BuildFlowStep9(continuation);
        // Only the problem is kept for m. The flow argument is not used.
        buildFlowStep9.problem = charsProblem;
        return buildFlowStep9.m(tg.o_2.a);
    }

    @Override
    public final Object m(Object obj) {
        di.l_2.N(obj);
        Problem.CharsProblem charsProblem = this.problem;
        String path = charsProblem.path;
        // Without a path the secret is plain characters, otherwise it is key bytes
        LoginEvent submitCredentials = (path == null || uj.l_2.Q(path)) ? new LoginEvent.SubmitCredentials(charsProblem.chars, (char[]) charsProblem.source, null, null, null) : new LoginEvent.SubmitCredentials(charsProblem.chars, (byte[]) charsProblem.source, charsProblem.path, null, charsProblem.hint);
        return submitCredentials;
    }
}
