/*
 * Moshi adapter for SupportedAid: fromJson reads aid, name and scheme into locals, skips any other
 * key, and builds the object after endObject, assigning only the keys that appeared. toJson writes
 * the three keys in a fixed order. One nullable String adapter, looked up once in the constructor,
 * serves all three fields.
 */
package io.renbeza.sdk.internal.rest.response

import collections.CollectionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources

internal class SupportedAidJsonAdapter(moshi: Moshi) : JsonAdapter<SupportedAid>() {
    private val options: JsonReader.Options = JsonReader.Options.of("aid", "name", "scheme")
    /**
     * Shared by all three properties; the aid passed as last argument is only the property name
     * handed to Moshi for this lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, CollectionUtils.EMPTY, "aid")
    override fun fromJson(reader: JsonReader): SupportedAid {
        var aid: String? = null
        var name: String? = null
        var scheme: String? = null
        var aidIsSet = false
        var nameIsSet = false
        var schemeIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    aid = this.nullableStringAdapter.fromJson(reader)
                    aidIsSet = true
                }
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    nameIsSet = true
                }
                2 -> {
                    scheme = this.nullableStringAdapter.fromJson(reader)
                    schemeIsSet = true
                }
            }
        }
        reader.endObject()
        val result = SupportedAid()
        // Because every field defaults to null, an absent key and an explicit JSON null end up the
        // same; a repeated key keeps its last value.
        if (aidIsSet) {
            result.aid = aid
        }
        if (nameIsSet) {
            result.name = name
        }
        if (schemeIsSet) {
            result.scheme = scheme
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: SupportedAid?) {
        // Null objects are refused here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aid")
        this.nullableStringAdapter.toJson(writer, value.aid)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("scheme")
        this.nullableStringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    override fun toString(): String = StringResources.adapterName(34, "SupportedAid")
}
