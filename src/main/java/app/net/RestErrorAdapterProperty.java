/*
 * Kotlin property reference to ClientDefaults' REST error adapter, whose get() returns the value
 * held by ClientDefaults.jsonErrorAdapter; RestCallAdapter hands one to its RestErrorMapper.
 */
package app.net;

import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.internal.PropertyReference0Impl;

public final class RestErrorAdapterProperty extends PropertyReference0Impl {
    public RestErrorAdapterProperty(ClientDefaults clientDefaults) {
        super(clientDefaults, ClientDefaults.class, "REST_ERROR_ADAPTER",
                "getREST_ERROR_ADAPTER$sdk_minified()Lcom/squareup/moshi/JsonAdapter;", 0);
    }

    @Override
    public final Object get() {
        return (JsonAdapter) ClientDefaults.jsonErrorAdapter.getValue();
    }
}
