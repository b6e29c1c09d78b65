package testing;

import app.context.SdkContextImpl;
import app.net.ApiClient;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;

/**
 * Stands in for the backend: the session's REST client keeps its own interceptors, and a last one
 * answers each call instead of the network. Bodies sent are kept in order.
 */
public final class Backend {
    public final List<String> sent = new CopyOnWriteArrayList<>();

    private Backend() {
    }

    private interface Answer extends Interceptor {
    }

    /** Answers every call of the session with status and JSON body the function gives for the request. */
    public static Backend answer(SdkContextImpl session, Function<Request, Object[]> reply) throws Exception {
        Backend backend = new Backend();
        ApiClient api = session.apiClient.getValue();
        OkHttpClient okHttp = (OkHttpClient) api.client.callFactory();
        OkHttpClient.Builder builder = okHttp.newBuilder();
        // The session outlives a test (SessionRegistry): an answer an earlier test left is dropped.
        builder.interceptors().removeIf(interceptor -> interceptor instanceof Answer);
        OkHttpClient faked = builder.addInterceptor((Answer) chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(body);
            }
            backend.sent.add(request.method() + " " + request.url().encodedPath() + " " + body.readUtf8());
            Object[] answer = reply.apply(request);
            int code = (Integer) answer[0];
            Response.Builder response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("status " + code)
                    .header("api-request-id", String.valueOf(request.header("api-request-id")))
                    .body(ResponseBody.create((String) answer[1], MediaType.get("application/json")));
            // A third item is the server's time (its Date header).
            return answer.length > 2 ? response.header("Date", (String) answer[2]).build() : response.build();
        }).build();
        Retrofit retrofit = api.client.newBuilder().client(faked).build();
        Field field = ApiClient.class.getField("client");
        field.setAccessible(true);
        field.set(api, retrofit);
        api.serializers.clear();
        return backend;
    }

    /** Answers "METHOD path" (below the API base) from routes, read at each call; anything else is not found. */
    public static Backend routes(SdkContextImpl session, Map<String, String> routes) throws Exception {
        return answer(session, request -> {
            String body = routes.get(request.method() + " " + request.url().encodedPath().replace("/api-gateway/", ""));
            return new Object[]{body == null ? 404 : 200, body == null ? "{}" : body};
        });
    }

    /** A purchase of 12.50 EUR at store 7 (merchant M7), as the transactions endpoints give it. */
    public static String purchase(UUID id, String state, long time) {
        return "{\"transactionId\":\"" + id + "\",\"storeId\":7,\"merchantId\":\"M7\",\"amount\":1250,\"currencyCode\":\"EUR\","
                + "\"transactionType\":\"PURCHASE\",\"state\":\"" + state + "\",\"transactionDate\":\"" + time + "\"}";
    }
}
