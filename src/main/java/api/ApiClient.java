/*
 * Disposable client contract: createCall binds a request to a handler and a scoped callback, and
 * execute runs a typed request with a ResponseMapper and returns its result type.
 */
package api;

import app.context.CallScope;
import kotlinx.coroutines.Job;
import app.core.Disposable;
import app.core.HandlerHost;

public interface ApiClient extends Disposable {

    public abstract app.observer.Observer createCall(HandlerHost handler, BaseRequest request, CallScope.ScopedCallback callback);

    public abstract <S, T> T execute(BaseRequest<S, ?, T> request, ResponseMapper mapper);
}
