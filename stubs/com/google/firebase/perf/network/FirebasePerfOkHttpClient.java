// Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient (firebase-perf, not served
// by the registry): only the member the app calls, under the name its R8 build gives it.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    /**
     * sendNetworkMetric: records the request and response of a finished call and builds the
     * metric. A response without its request records nothing.
     */
    public static void a(Response response, NetworkRequestMetricBuilder builder, long startTimeMicros,
            long responseCompletedTimeMicros) throws IOException {
        Request request = response.request();
        if (request == null) {
            return;
        }
        builder.o(request.url().url().toString());
        builder.h(request.method());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            long length = requestBody.contentLength();
            if (length != -1L) {
                builder.setRequestPayloadBytes(length);
            }
        }
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            long length = responseBody.contentLength();
            if (length != -1L) {
                builder.m(length);
            }
            okhttp3.MediaType type = responseBody.contentType();
            if (type != null) {
                builder.l(type.toString());
            }
        }
        builder.i(response.code());
        builder.k(startTimeMicros);
        builder.n(responseCompletedTimeMicros);
        builder.e();
    }
}
