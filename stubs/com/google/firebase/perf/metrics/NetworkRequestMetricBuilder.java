// Stand-in for com.google.firebase.perf.metrics.NetworkRequestMetricBuilder (firebase-perf, not
// served by the registry): only the members the app calls, under the names its R8 build gives them
// (the real name of each is in its comment). The metric of one request is filled in as the request
// runs and handed once to the transport manager when built.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

public class NetworkRequestMetricBuilder {

    private final TransportManager transportManager;

    /** The builder of the metric message (builder). */
    public final zb.r_2.a_2 h;

    private boolean reportSent;

    public NetworkRequestMetricBuilder(TransportManager transportManager) {
        this.transportManager = transportManager;
        this.h = new zb.r_2.a_2(new ib.h_2());
    }

    private ib.h_2 metric() {
        h.s();
        return (ib.h_2) h.b;
    }

    /** setUrl. */
    public NetworkRequestMetricBuilder o(String url) {
        if (url != null) {
            metric().url = url;
        }
        return this;
    }

    /** setHttpMethod. */
    public NetworkRequestMetricBuilder h(String method) {
        if (method != null) {
            metric().httpMethod = method.toUpperCase(java.util.Locale.US);
        }
        return this;
    }

    /** setHttpResponseCode. */
    public NetworkRequestMetricBuilder i(int code) {
        metric().httpResponseCode = code;
        return this;
    }

    /** setRequestStartTimeMicros: the wall clock start of the request. */
    public NetworkRequestMetricBuilder k(long micros) {
        metric().clientStartTimeUs = micros;
        return this;
    }

    /** setResponseContentType; a null type clears it. */
    public NetworkRequestMetricBuilder l(String contentType) {
        metric().responseContentType = contentType;
        return this;
    }

    /** setResponsePayloadBytes; null leaves the size unknown. */
    public NetworkRequestMetricBuilder m(Long bytes) {
        metric().responsePayloadBytes = bytes != null ? bytes : -1L;
        return this;
    }

    /** setTimeToResponseCompletedMicros. */
    public NetworkRequestMetricBuilder n(long micros) {
        metric().timeToResponseCompletedUs = micros;
        return this;
    }

    /** setRequestPayloadBytes. */
    public NetworkRequestMetricBuilder setRequestPayloadBytes(long bytes) {
        metric().requestPayloadBytes = bytes;
        return this;
    }

    /** setTimeToRequestCompletedMicros. */
    public NetworkRequestMetricBuilder setTimeToRequestCompletedMicros(long micros) {
        metric().timeToRequestCompletedUs = micros;
        return this;
    }

    public boolean hasHttpResponseCode() {
        return ((ib.h_2) h.b).httpResponseCode > 0;
    }

    /** Marks the request as failed on the client side (no response came). */
    public NetworkRequestMetricBuilder setNetworkClientErrorReason() {
        metric().networkClientError = true;
        return this;
    }

    /**
     * build: the metric as filled in so far, handed to the transport manager the first time only.
     */
    public ib.h_2 e() {
        ib.h_2 built = (ib.h_2) h.build();
        if (!reportSent) {
            reportSent = true;
            transportManager.log(built);
        }
        return built;
    }
}
