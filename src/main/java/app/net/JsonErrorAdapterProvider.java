/*
 * Initializer for ClientDefaults.jsonErrorAdapter; when first invoked it asks the shared
 * marshaller's Moshi for a JsonError adapter.
 */
package app.net;

import com.squareup.moshi.Moshi;

import io.renbeza.sdk.internal.rest.response.JsonError;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JsonErrorAdapterProvider extends Lambda<Object> implements Function0<Object> {

    public static final JsonErrorAdapterProvider INSTANCE = new JsonErrorAdapterProvider();

    public JsonErrorAdapterProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Moshi moshi = (Moshi) ClientDefaults.marshaller.moshi.getValue();
        return moshi.adapter(JsonError.class);
    }

}
