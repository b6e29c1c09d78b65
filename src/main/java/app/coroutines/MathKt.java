package app.coroutines;

import app.payment3.OperatorImpl;
import app.payment3.PropsSettings;
import login.flow.LoginEvent;
import login.flow.LoginFlow;
import login.flow.LoginOperations;
import login.flow.LoginResult;
import login.flow.LoginServiceImpl;

/**
 * The login operations LoginFlowFactory picks when the app switch is enabled (the name is the one
 * the files give this class). A POS app that switched over waits for the answer, so each backend
 * request is sent once: attempts counts the resends of a request that got no answer, as in
 * OperationRunner(attempts). The login itself is LoginServiceImpl's: the same backend sign-in,
 * error mapping and session sync, with no logger of its own.
 */
public final class MathKt implements LoginOperations {
    public final LoginServiceImpl service;

    public MathKt(int attempts) {
        this.service = new LoginServiceImpl(null, attempts);
    }

    @Override
    public final PropsSettings getUserInfo(LoginFlow loginFlow) {
        return this.service.getUserInfo(loginFlow);
    }

    @Override
    public final LoginResult loginWithKey(LoginFlow loginFlow, char[] user, byte[] key, String scheme) {
        return this.service.loginWithKey(loginFlow, user, key, scheme);
    }

    @Override
    public final LoginResult loginWithPin(LoginFlow loginFlow, char[] user, char[] pin) {
        return this.service.loginWithPin(loginFlow, user, pin);
    }

    @Override
    public final LoginEvent initialState(LoginFlow loginFlow) {
        return this.service.initialState(loginFlow);
    }

    @Override
    public final OperatorImpl loadSession(LoginFlow loginFlow) {
        return this.service.loadSession(loginFlow);
    }

    @Override
    public final LoginResult loginWithCode(LoginFlow loginFlow, char[] token) {
        return this.service.loginWithCode(loginFlow, token);
    }

    @Override
    public final String getToken(LoginFlow loginFlow) {
        return this.service.getToken(loginFlow);
    }
}
