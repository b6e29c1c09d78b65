/*
 * Converts one property entry between JSON and PropertyResponse. The JSON names differ from the
 * Kotlin ones: "property" fills name and "propertyValue" fills value, in both directions. Both go
 * through one shared String adapter.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources

class DevicePropertiesResponse_PropertyResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DevicePropertiesResponse.PropertyResponse>() {
    /**
     * Index 0 is "property" and 1 is "propertyValue"; the when branches below rely on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("property", "propertyValue")
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "name"
    )

    override fun fromJson(reader: JsonReader): DevicePropertiesResponse.PropertyResponse {
        reader.beginObject()
        var name: String? = null
        var nameSet = false
        var value: String? = null
        var valueSet = false
        while (reader.hasNext()) {
            // Example: {"propertyValue":"on","property":"mode","x":2} sets value to "on", then
            // name to "mode", and skips x. Key order in the input does not matter.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }

                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    valueSet = true
                }
            }
        }
        reader.endObject()

        // The presence flags keep absent keys at the field initializers instead of overwriting
        // them.
        val _result = DevicePropertiesResponse.PropertyResponse()
        if (nameSet) _result.name = name
        if (valueSet) _result.value = value
        return _result
    }

    override fun toJson(
        writer: JsonWriter,
        value: DevicePropertiesResponse.PropertyResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output uses the JSON names, so a round trip restores the same keys.
        writer.name("property")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("propertyValue")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return StringResources.buildAdapterName(63, "DevicePropertiesResponse.PropertyResponse")
    }
}
