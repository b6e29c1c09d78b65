// Stand-in for com.google.firebase.perf.metrics.HttpMetric (firebase-perf, not served by the
// registry): only the members the app calls. The metric of one network request, kept in memory
// while it runs and sent nowhere.
package com.google.firebase.perf.metrics;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike Firebase's HttpMetric, putAttribute here rejects only nulls and a stopped metric, and
 * does not check the length or count of attributes.
 */
public class HttpMetric {

    private final URL url;
    private final String httpMethod;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private long requestPayloadSize = -1;
    private long responsePayloadSize = -1;
    private String responseContentType;
    private int httpResponseCode;
    private long startTime = -1;
    private long endTime = -1;

    public HttpMetric(URL url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void start() {
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public void stop() {
        if (startTime >= 0 && endTime < 0) {
            endTime = System.currentTimeMillis();
        }
    }

    public void putAttribute(String attribute, String value) {
        if (endTime < 0 && attribute != null && value != null) {
            attributes.put(attribute, value);
        }
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public void setResponsePayloadSize(long bytes) {
        responsePayloadSize = bytes;
    }

    public void setResponseContentType(String contentType) {
        responseContentType = contentType;
    }

    public void setHttpResponseCode(int responseCode) {
        httpResponseCode = responseCode;
    }
}
