package session;

import app.context.SessionLock;
import app.font.FontUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The first interceptor of the REST client: each call carries the app id the session lock holds
 * (the token the login flow bound), read under the lock's store monitor like the lock's other
 * readers. Before any id is bound the call goes out unchanged.
 */
public final class SessionInterceptor implements Interceptor {
    public final SessionLock guard;

    public SessionInterceptor(SessionLock guard) {
        this.guard = guard;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        String appId;
        synchronized (this.guard.store) {
            appId = this.guard.getToken();
        }
        if (appId == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("x-app-id", appId).build());
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
