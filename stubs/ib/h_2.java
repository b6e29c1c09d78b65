// Stand-in for com.google.firebase.perf.v1.NetworkRequestMetric as firebase-perf's R8 build names it
// (ib.h_2; firebase-perf is not served by the registry): the fields of one network request metric
// and the setter the app calls by its minified name.
package ib;

public final class h_2 extends zb.r_2 {

    public String url;
    public String httpMethod;
    public int httpResponseCode;
    public String responseContentType;
    public long requestPayloadBytes = -1L;
    public long responsePayloadBytes = -1L;
    public long clientStartTimeUs;
    public long timeToRequestCompletedUs = -1L;
    public long timeToResponseInitiatedUs = -1L;
    public long timeToResponseCompletedUs = -1L;
    public boolean networkClientError;

    /** Sets the time from the request start to the first response byte (setTimeToResponseInitiatedUs). */
    public static void N(h_2 metric, long micros) {
        metric.timeToResponseInitiatedUs = micros;
    }

    @Override
    protected h_2 copy() {
        h_2 copy = new h_2();
        copy.url = url;
        copy.httpMethod = httpMethod;
        copy.httpResponseCode = httpResponseCode;
        copy.responseContentType = responseContentType;
        copy.requestPayloadBytes = requestPayloadBytes;
        copy.responsePayloadBytes = responsePayloadBytes;
        copy.clientStartTimeUs = clientStartTimeUs;
        copy.timeToRequestCompletedUs = timeToRequestCompletedUs;
        copy.timeToResponseInitiatedUs = timeToResponseInitiatedUs;
        copy.timeToResponseCompletedUs = timeToResponseCompletedUs;
        copy.networkClientError = networkClientError;
        return copy;
    }

    @Override
    public String toString() {
        return httpMethod + " " + url + " -> " + httpResponseCode + " in " + timeToResponseCompletedUs + "us";
    }
}
