package api;

import app.call.Call;
import app.callback.Callbacks;
import app.core.Disposable;
import app.core.HandlerHost;

/**
 * Disposable client that runs BaseRequest instances as a Call or through execute.
 */
public interface ApiClient extends Disposable {

    public abstract Call createCall(HandlerHost handler, BaseRequest request, Callbacks.ScopedCallback callback);

    public abstract <S, T> T execute(BaseRequest<S, ?, T> request, ResponseMapper mapper);
}
