/*
 * Builds one Retrofit client over OkHttp and runs typed API requests through it, either blocking
 * (execute) or as a launched coroutine (createCall). The constructor wires an OkHttp client whose
 * raw sockets come from the current call's network and whose TLS is layered by TlsSocketFactory.
 * Interceptors add session handling, request handling, per-call timeouts and optional metrics, and
 * certificate pins come from the settings. Both execution paths share one RestCallAdapter per
 * response class in serializers. dispose shuts down the OkHttp dispatcher and connection pool.
 */
package app.net;

import api.ApiErrorException;
import api.ApiMarker;
import api.BaseRequest;
import api.ResponseMapper;

import app.context.CallScope;
import app.context.SdkContext;
import app.context.SessionLock;
import app.core.CallbackJobRunner;
import app.core.CompletionHolder;
import app.core.Disposable;
import app.core.ErrorHandler;
import app.core.HandlerHost;
import app.core.NoopObserver;
import app.core.ResultObserver;
import kotlinx.coroutines.Job;
import app.error.AppError;
import app.error.AppErrorBuilder;
import app.font.FontUtils;
import app.payment2.Deployment;
import com.google.firebase.perf.FirebasePerformance;
import app.sdk.action.ActionExecuteCoroutine;
import app.sdk.action.ActionRunner;
import app.tag.Tag2;

import com.squareup.moshi.Moshi;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import session.SessionInterceptor;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * REST client backed by Retrofit and OkHttp, using the network, timeouts and certificate pins of each call.
 */
public final class ApiClient implements api.ApiClient {

    /**
     * Starts false; dispose overwrites it with the mode's disposesState result, and isEnabled
     * returns it unchanged.
     */
    public boolean connected;

    public final Retrofit client;

    /**
     * Cache of one RestCallAdapter per response class, filled lazily by execute and createCall so
     * each class's adapter is built once and then reused.
     */
    public final ConcurrentHashMap<Class<?>, RestCallAdapter<?>> serializers;

    public final ApiMarker config;

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }

    public ApiClient(SdkContext config) {
        this.config = config;
        // The shared Moshi comes from the marshaller's lazy value; a null here aborts construction
        // before any OkHttp state is built.
        Moshi moshi = (Moshi) ClientDefaults.marshaller.moshi.getValue();
        if (moshi == null) {
            throw new NullPointerException("moshi == null");
        } else {
            MoshiConverterFactory converter = MoshiConverterFactory.create(moshi);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Only the MODERN_TLS spec is allowed, so OkHttp refuses cleartext and older TLS
            // connection specs.
            List connectionSpecs = CollectionsKt.listOf(ConnectionSpec.MODERN_TLS);
            builder.connectionSpecs(connectionSpecs);
            TlsSocketFactory tlsSocketFactory = new TlsSocketFactory();
            SSLSocketFactory sslSocketFactory = tlsSocketFactory;
            SocketFactory socketFactory = tlsSocketFactory.networkFactory;
            // networkFactory is a plain SocketFactory, so this branch runs: OkHttp opens raw
            // sockets through the current call's network and then wraps them via
            // tlsSocketFactory.createSocket(socket, host, port, autoClose).
            if (!(socketFactory instanceof SSLSocketFactory)) {
                builder.socketFactory(socketFactory);
                X509TrustManager trustManager = Platform.Companion.get().platformTrustManager();
                builder.sslSocketFactory(sslSocketFactory, trustManager);

                SessionLock guard = config.sessionLock;
                Interceptor sessionInterceptor = new SessionInterceptor(guard);
                // Application interceptors run in the order they are added: session, then request,
                // then timeout, then metrics.
                builder.addInterceptor(sessionInterceptor);

                Interceptor requestInterceptor = new ApiRequestInterceptor();
                builder.addInterceptor(requestInterceptor);

                Interceptor timeoutInterceptor;
                TimeUnit unit = TimeUnit.SECONDS;

                // These 30-second defaults match the 30L that TimeoutInterceptor converts to 30000
                // ms, so it only lowers connect timeouts below this value; change both together.
                builder.connectTimeout(30L, unit);
                builder.readTimeout(30L, unit);
                builder.writeTimeout(30L, unit);

                timeoutInterceptor = new TimeoutInterceptor(unit);
                builder.addInterceptor(timeoutInterceptor);

                // A null cache disables OkHttp's HTTP response cache, so every call goes to the
                // network.
                builder.cache(null);

                // pin the configured host pattern to the configured certificate pins
                CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
                String pinPattern = config.settings.getTerminalId();
                String[] pins = (String[]) config.settings.getReceiptLines().toArray(new String[0]);
                // Every entry of the settings list becomes a pin for the single pattern, so a
                // connection must present at least one matching certificate.
                pinnerBuilder.add(pinPattern, Arrays.copyOf(pins, pins.length));

                builder.certificatePinner(pinnerBuilder.build());

                try {
                    // If getting the FirebasePerformance instance or building the interceptor
                    // throws, the client is built without metrics instead of failing.
                    Interceptor metricsInterceptor = new MetricsInterceptor(FirebasePerformance.getInstance());
                    builder.addInterceptor(metricsInterceptor);
                } catch (Exception ignored) {
                    // metrics are optional
                }

                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                String url = config.settings.buildVersionedUrl(null);

                retrofitBuilder.baseUrl(url);
                retrofitBuilder.client(builder.build());
                retrofitBuilder.addConverterFactory(converter);

                Retrofit retrofit = retrofitBuilder.build();

                this.client = retrofit;
                this.serializers = new ConcurrentHashMap<>();
            } else {
                throw new IllegalArgumentException(("socketFactory instanceof SSLSocketFactory").toString());
            }
        }
    }

    @Override
    public final <S, T> T execute(BaseRequest<S, ?, T> request, ResponseMapper mapper) {
        try {
            Class<S> cls = request.responseClass();
            RestCallAdapter adapter = serializers.get(cls);
            if (adapter == null) {
                adapter = new RestCallAdapter<>(cls, client, config);
                serializers.put(cls, adapter);
            }
            // Blocks the calling thread until the adapter finishes the request, and returns the
            // adapter's result cast to the request's declared result type.
            return (T) ActionRunner.executeBlocking(adapter, request);
        } catch (Exception thrown) {
            // runBlocking declares no exception: the request's ApiErrorException comes through undeclared.
            if (!(thrown instanceof ApiErrorException)) throw thrown;
            ApiErrorException ex = (ApiErrorException) thrown;
            // mapper, its AppError, and the builder from the helper are each checked for null; any
            // null falls through to rethrow the original ApiErrorException.
            if (mapper != null) {
                AppError error = mapper.toResponse(ex);
                if (error != null) {
                    AppErrorBuilder builder = helpers.LocalError_.toErrorHolder(error);
                    if (builder != null) {
                        Tag2 tag = request.getTag();
                        if (tag != null) {
                            // The request's tag name becomes the error id, so the thrown failure
                            // can be matched to its call.
                            builder.id = tag.getName();
                        }
                        throw builder.getFailure2().getException();
                    }
                }
            }
            throw thrown;
        }
    }

    @Override
    public final boolean isEnabled() {
        return connected;
    }

    @Override
    public final void dispose(Disposable.DisposeMode mode, Deployment deployment) {
        OkHttpClient okHttp;
        // The assignment both records the mode's disposesState result and decides whether OkHttp
        // resources are released.
        if (connected = mode.disposesState()) {
            Call.Factory callFactory = client.callFactory();
            if (callFactory instanceof OkHttpClient) {
                okHttp = (OkHttpClient) callFactory;
            } else {
                okHttp = null;
            }

            if (okHttp != null) {
                try {
                    // shutdownNow interrupts in-flight calls on the dispatcher's executor, and
                    // evictAll closes pooled connections; any exception from either is swallowed.
                    okHttp.dispatcher().executorService().shutdownNow();
                    okHttp.connectionPool().evictAll();
                } catch (Exception ignored) {
                    // ignore
                }
            }
        }
    }

    @Override
    public final app.observer.Observer createCall(HandlerHost context, BaseRequest request, CallScope.ScopedCallback callback) {
        Class cls = request.responseClass();
        RestCallAdapter adapter = serializers.get(cls);
        if (adapter == null) {
            adapter = new RestCallAdapter<>(cls, client, config);
            serializers.put(cls, adapter);
        }
        ActionExecuteCoroutine action = new ActionExecuteCoroutine(adapter, request, null, null);

        CompletionHolder holder = new CompletionHolder<>(context, callback, action);
        Job job = BuildersKt.launch(context, context.getHolder().dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new CallbackJobRunner(holder, null));
        // The holder gets its job only after launch returns, and ErrorHandler is registered for
        // completion so failures reach the holder.
        holder.job = job;
        job.invokeOnCompletion(new ErrorHandler(holder));

        // A job that has already finished by now yields NoopObserver; otherwise ResultObserver
        // wraps the live job.
        return job.isActive() ? new ResultObserver(job) : NoopObserver.INSTANCE;
    }

}
