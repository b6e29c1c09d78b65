/*
 * Converts requests between the app's own Request type and OkHttp's Request, in both directions.
 * toNetworkRequest copies header pairs, parses the URL into an HttpUrl and attaches the body bytes
 * with an optional media type. fromNetworkRequest reads headers, URL, method and body back into a
 * RequestBuilder. The two methods share no state and can be called in any order.
 */
package app.http.mapping;

import app.auth.Headers;
import app.auth.Request;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;


import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;

public final class RequestMapper {
    public static okhttp3.Request toNetworkRequest(Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        Headers headers = request.headers;
        okhttp3.Headers.Builder headersBuilder = new okhttp3.Headers.Builder();
        // namesAndValues is a flat array alternating name and value, so pair i sits at 2i and
        // 2i+1; a length of 4 gives two headers, and with an odd length the trailing entry is
        // never read.
        for (int i = 0; i < headers.namesAndValues.length / 2; i++) {
            int nameIndex = i * 2;
            headersBuilder.add(headers.namesAndValues[nameIndex], headers.namesAndValues[nameIndex + 1]);
        }
        builder.headers(headersBuilder.build());

        URL url = request.url;
        Intrinsics.checkNotNullParameter(url, "url");

        String urlString = url.toString();
        Intrinsics.checkNotNullExpressionValue(urlString, "url.toString()");

        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        MediaType mediaType = null;
        // HttpUrl.get throws IllegalArgumentException when the string is not a well-formed http or
        // https URL.
        HttpUrl parsedUrl = HttpUrl.get(urlString);
        builder.url(parsedUrl);
        if (request.body != null) {
            String contentType = request.contentType;
            if (contentType != null) {
                try {
                    mediaType = MediaType.Companion.get(contentType);
                } catch (IllegalArgumentException e) {
                    // An unparsable content type leaves the body without a media type
                }
            }
            byte[] body = request.body;
            Intrinsics.checkNotNullParameter(body, "content");
            int length = body.length;
            // Offset 0 with a count equal to the array length always passes this check, so the
            // whole array becomes the body.
            Util.checkOffsetAndCount(body.length, 0, length);

            RequestBody requestBody = RequestBody.Companion.create(body, mediaType, 0, length);
            builder.method(request.method, requestBody);
        } else {
            // OkHttp throws IllegalArgumentException from method() when a null body is given for a
            // method that requires one, such as POST.
            builder.method(request.method, null);
        }

        return builder.build();
    }

    public static Request fromNetworkRequest(okhttp3.Request jkRequest) {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder();

        okhttp3.Headers headers = jkRequest.headers();
        Headers.Builder headersBuilder = new Headers.Builder();

        // OkHttp headers are read by position, so repeated names stay as separate pairs in their
        // original order.
        for (int i = 0; i < headers.size(); i++) {
            headersBuilder.add(headers.name(i), headers.value(i));
        }

        // Copy the collected pairs into a fresh builder
        ArrayList<String> namesAndValues = headersBuilder.namesAndValues;
        String[] nameValueArray = namesAndValues.toArray(new String[namesAndValues.size()]);
        Headers.Builder headersCopy = new Headers.Builder();
        Collections.addAll(headersCopy.namesAndValues, nameValueArray);

        requestBuilder.headers = headersCopy;
        // Converts OkHttp's HttpUrl back into a java.net.URL.
        requestBuilder.url = jkRequest.url().url();

        final RequestBody jkBody = jkRequest.body();
        if (jkBody != null) {
            Buffer buffer = new Buffer();
            try {
                MediaType mediaType = jkRequest.body().contentType();
                String contentType = mediaType != null ? mediaType.toString() : null;

                // writeTo serializes the body into the in-memory buffer, and readByteArray with
                // the full size then drains all of it.
                jkRequest.body().writeTo(buffer);
                String method = jkRequest.method();
                requestBuilder.setBody(
                        buffer.readByteArray(buffer.size()),
                        method,
                        contentType
                );

            } catch (IOException e) {
                // Wrapped unchecked so the method does not have to declare IOException.
                throw new RuntimeException(e);
            }
        } else {
            // A request without a body still records its method, with null bytes and no content
            // type.
            requestBuilder.setBody(null, jkRequest.method(), null);
        }

        return requestBuilder.build();
    }
}
