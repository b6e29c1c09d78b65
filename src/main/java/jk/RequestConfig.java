package jk;

import okhttp3.Headers;

/**
 * The headers of one outgoing request as BaseRequest.configure hands them to a request class:
 * header sets a value that must be there, optionalHeader sets one only when it is given.
 */
public final class RequestConfig {

    public final Headers.Builder headers;

    public RequestConfig(Headers.Builder headers) {
        this.headers = headers;
    }

    /**
     * Sets name to value, replacing an earlier value; a null value is an error.
     */
    public final RequestConfig header(String name, String value) {
        if (value == null) {
            throw new IllegalArgumentException("header " + name + " has no value");
        }
        this.headers.set(name, value);
        return this;
    }

    /**
     * Sets name to value when value is not null, and leaves the headers as they are otherwise.
     */
    public final RequestConfig optionalHeader(String name, String value) {
        if (value != null) {
            this.headers.set(name, value);
        }
        return this;
    }
}
