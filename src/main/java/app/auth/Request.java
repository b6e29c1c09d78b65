package app.auth;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * A request as the signers see it: url (and the same as a URI), method, headers, body bytes and
 * content type. RequestMapper converts it to and from an OkHttp request.
 */
public final class Request {

    public final URL url;
    public final URI uri;
    public final String method;
    public final Headers headers;
    public final byte[] body;
    public final String contentType;

    public Request(RequestBuilder builder) {
        this.url = builder.url;
        try {
            this.uri = builder.url.toURI();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("url " + builder.url, e);
        }
        this.method = builder.method;
        this.headers = builder.headers.build();
        this.body = builder.body;
        this.contentType = builder.contentType;
    }

    public static final class RequestBuilder {

        public URL url;
        public String method = "GET";
        public Headers.Builder headers = new Headers.Builder();
        public byte[] body;
        public String contentType;

        public RequestBuilder() {
        }

        /**
         * A builder holding the values of request, to be changed and built again.
         */
        public RequestBuilder(Request request) {
            this.url = request.url;
            this.method = request.method;
            this.headers = request.headers.newBuilder();
            this.body = request.body;
            this.contentType = request.contentType;
        }

        public RequestBuilder url(String url) {
            try {
                this.url = new URL(url);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(url, e);
            }
            return this;
        }

        public RequestBuilder setBody(byte[] body, String method, String contentType) {
            this.body = body;
            this.method = method;
            this.contentType = contentType;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
