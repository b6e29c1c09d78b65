/*
 * Declares the login back end the flow calls: the initial event, three login variants that each
 * return a LoginResult, session loading, user info and token lookup, each given the current
 * LoginFlow.
 */
package login.flow;

import app.payment3.OperatorImpl;
import app.payment3.PropsSettings;

public interface LoginOperations {
    PropsSettings getUserInfo(LoginFlow loginFlow);

    LoginResult loginWithKey(LoginFlow loginFlow, char[] cArr, byte[] bArr, String str);

    LoginResult loginWithPin(LoginFlow loginFlow, char[] cArr, char[] cArr2);

    LoginEvent initialState(LoginFlow loginFlow);

    OperatorImpl loadSession(LoginFlow loginFlow);

    LoginResult loginWithCode(LoginFlow loginFlow, char[] cArr);

    String getToken(LoginFlow loginFlow);
}
