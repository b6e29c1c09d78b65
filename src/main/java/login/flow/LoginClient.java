package login.flow;

import app.mapping.LoginCommand;

/**
 * Sends one login request to the backend and tells how it went. LoginManager is the client the
 * login operations (LoginServiceImpl) use.
 */
public interface LoginClient {
    LoginResult login(LoginCommand command);
}
