/*
 * Reads and writes one TransactionOptions.HashData entry, the element type of the hashData list,
 * as a JSON object. Four string keys share one nullable string adapter, and schemeId uses a
 * nullable Int adapter. fromJson follows the same flag scheme as the TransactionOptions adapter.
 * Keys present in the input, null or not, replace the new object's values; absent keys leave them
 * untouched, and unknown keys are skipped. toJson writes all five keys in the order of the options
 * list.
 */
package io.renbeza.sdk.internal.rest.response

import collections.CollectionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources

class TransactionOptions_HashDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionOptions.HashData>() {
    /**
     * The indices run algorithmId=0 through schemeId=4 and must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("algorithmId", "hashSource", "hashValue", "saltVersion", "schemeId")
    /**
     * Shared by algorithmId, hashSource, hashValue and saltVersion, despite being requested under
     * the algorithmId name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, CollectionUtils.EMPTY,
            "algorithmId"
        )
    /**
     * The boxed Int lets schemeId be null. A JSON number with a fraction, such as 2.5, fails in
     * nextInt rather than being truncated.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, CollectionUtils.EMPTY, "schemeId")

    override fun toString(): String = StringResources.describe(49, "TransactionOptions.HashData")
    override fun fromJson(reader: JsonReader): TransactionOptions.HashData {
        var algorithmId: String? = null
        var algorithmIdSet = false
        var hashSource: String? = null
        var hashSourceSet = false
        var hashValue: String? = null
        var hashValueSet = false
        var saltVersion: String? = null
        var saltVersionSet = false
        var schemeId: Int? = null
        var schemeIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    algorithmId = nullableStringAdapter.fromJson(reader)
                    algorithmIdSet = true
                }
                1 -> {
                    hashSource = nullableStringAdapter.fromJson(reader)
                    hashSourceSet = true
                }
                2 -> {
                    hashValue = nullableStringAdapter.fromJson(reader)
                    hashValueSet = true
                }
                3 -> {
                    saltVersion = nullableStringAdapter.fromJson(reader)
                    saltVersionSet = true
                }
                4 -> {
                    schemeId = nullableIntAdapter.fromJson(reader)
                    schemeIdSet = true
                }
                else -> {
                    // Unlisted keys are stepped over, name then value, so the loop stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"schemeId":null,"hashValue":"x"} sets schemeId to null and hashValue to x,
        // leaving algorithmId, hashSource and saltVersion as constructed.
        return TransactionOptions.HashData().apply {
            if (algorithmIdSet) this.algorithmId = algorithmId
            if (hashSourceSet) this.hashSource = hashSource
            if (hashValueSet) this.hashValue = hashValue
            if (saltVersionSet) this.saltVersion = saltVersion
            if (schemeIdSet) this.schemeId = schemeId
        }
    }

    override fun toJson(writer: JsonWriter, value: TransactionOptions.HashData?) {
        if (value == null) {
            // A null entry is rejected here rather than written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values are handed to the writer as nulls, and its serializeNulls setting decides
        // whether those keys are emitted.
        writer.beginObject()
        writer.name("algorithmId")
        nullableStringAdapter.toJson(writer, value.algorithmId)
        writer.name("hashSource")
        nullableStringAdapter.toJson(writer, value.hashSource)
        writer.name("hashValue")
        nullableStringAdapter.toJson(writer, value.hashValue)
        writer.name("saltVersion")
        nullableStringAdapter.toJson(writer, value.saltVersion)
        writer.name("schemeId")
        nullableIntAdapter.toJson(writer, value.schemeId)
        writer.endObject()
    }
}
