package login.flow;

import di.l_2;
import dh.q_2;
import failure.Failure;
import payment.flow.Abortion;
import tg.o_2;
import xg.d_2;
import zg.e_2;
import zg.i_2;

/**
 * Builds the error result that ends a login flow.
 */
@e_2(c = "io.renbeza.sdk.internal.login.LoginFlowKt$buildFlow$23", f = "LoginFlow.kt", l = {}, m = "invokeSuspend")
public final class LoginResultStep2 extends i_2 implements q_2 {
    public LoginFlow state;
    public Abortion defaultError;

    public LoginResultStep2(d_2<? super LoginResultStep2> continuation) {
        super(3, (d_2) continuation);
    }

    @Override
    public final Object R(Object p1, Object p2, Object p3) {
        // Each call builds a new step, so state and defaultError belong to that call only.
        LoginResultStep2 step2 = new LoginResultStep2((d_2) p3);
        step2.state = (LoginFlow) p1;
        step2.defaultError = (Abortion) p2;
        return step2.m(o_2.a);
    }

    @Override
    public final Object m(Object result) {
        l_2.N(result);
        LoginFlow state = this.state;
        Abortion error = this.defaultError;
        // A failure already stored on the flow wins; the reason of the default abortion is used
        // only when none is stored.
        Failure failure2 = state.getFailure2();
        if (failure2 != null) {
            return new LoginEvent.ErrorResult(failure2);
        } else {
            return new LoginEvent.ErrorResult(error.reason);
        }
    }
}
