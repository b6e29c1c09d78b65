/*
 * Maps the single "properties" key of a JSON object to DevicePropertiesResponse and back. Array
 * elements go to the adapter Moshi returns for PropertyResponse, so each entry's field mapping is
 * handled there.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import text.StringResources

class DevicePropertiesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DevicePropertiesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("properties")
    private val nullableListOfPropertyResponseAdapter =
        moshi.adapter<List<DevicePropertiesResponse.PropertyResponse>?>(
            Types.newParameterizedType(
                MutableList::class.java, DevicePropertiesResponse.PropertyResponse::class.java
            ), emptySet(), "properties"
        )

    override fun fromJson(reader: JsonReader): DevicePropertiesResponse {
        reader.beginObject()
        var properties: List<DevicePropertiesResponse.PropertyResponse>? = null
        var propertiesSet = false
        // Any other key is skipped, so an object like {"status":1,"properties":[]} yields an empty
        // list and ignores status.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    properties = nullableListOfPropertyResponseAdapter.fromJson(reader)
                    propertiesSet = true
                }
            }
        }
        reader.endObject()

        val _result = DevicePropertiesResponse()
        // If "properties" is absent, the field keeps its initializer; a JSON null sets it to null
        // explicitly.
        if (propertiesSet) _result.properties = properties
        return _result
    }

    override fun toJson(writer: JsonWriter, value: DevicePropertiesResponse?) {
        // A null response object throws; a caller that may hold null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        nullableListOfPropertyResponseAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    override fun toString(): String {
        return StringResources.buildAdapterName(46, "DevicePropertiesResponse")
    }
}
