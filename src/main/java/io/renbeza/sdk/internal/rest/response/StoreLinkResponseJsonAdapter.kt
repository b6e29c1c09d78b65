/*
 * Converts StoreLinkResponse to and from JSON with Moshi. fromJson walks the object once, matches
 * each key against options, decodes the value with the adapter for its type and records that the
 * key was seen. Only after endObject does it build the result and copy over the values that were
 * seen. toJson writes all three keys in a fixed order through the same adapters. The adapters are
 * looked up once in the constructor, so the Moshi instance must be able to supply them when this
 * adapter is built.
 */
package io.renbeza.sdk.internal.rest.response

import collections.CollectionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import text.StringResources

internal class StoreLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoreLinkResponse>() {
    /**
     * selectName returns the index of a key in this list, and the when branches in fromJson depend
     * on that order; reordering the names without the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("additionalData", "terminalConfigId", "storeId")
    private val nullableMapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>?> = moshi.adapter<Map<String, String?>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), CollectionUtils.EMPTY, "additionalData")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, CollectionUtils.EMPTY, "configId")
    /**
     * javaObjectType asks for the boxed Long adapter, which accepts a JSON null, so storeId may
     * decode to null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, CollectionUtils.EMPTY, "storeId")
    override fun fromJson(reader: JsonReader): StoreLinkResponse {
        var additionalData: Map<String, String?>? = null
        var configId: String? = null
        var storeId: Long? = null
        var additionalDataIsSet = false
        var configIdIsSet = false
        var storeIdIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    additionalData = this.nullableMapOfStringNullableStringAdapter.fromJson(reader)
                    additionalDataIsSet = true
                }
                1 -> {
                    configId = this.nullableStringAdapter.fromJson(reader)
                    configIdIsSet = true
                }
                2 -> {
                    storeId = this.nullableLongAdapter.fromJson(reader)
                    storeIdIsSet = true
                }
            }
        }
        reader.endObject()
        val result = StoreLinkResponse()
        if (additionalDataIsSet) {
            result.additionalData = additionalData
        }
        if (configIdIsSet) {
            result.configId = configId
        }
        if (storeIdIsSet) {
            result.storeId = storeId
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: StoreLinkResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additionalData")
        this.nullableMapOfStringNullableStringAdapter.toJson(writer, value.additionalData)
        writer.name("terminalConfigId")
        this.nullableStringAdapter.toJson(writer, value.configId)
        writer.name("storeId")
        this.nullableLongAdapter.toJson(writer, value.storeId)
        writer.endObject()
    }

    override fun toString(): String = StringResources.adapterName(39, "StoreLinkResponse")
}
