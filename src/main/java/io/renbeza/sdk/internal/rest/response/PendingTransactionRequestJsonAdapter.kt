/*
 * Converts between JSON objects and PendingTransactionRequest, reading and writing claimAction and
 * reason as nullable strings through one shared string adapter. fromJson records each recognised
 * key and whether it appeared, skips all others, and assigns only the keys it saw. toJson writes
 * both properties in the same order.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources

class PendingTransactionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PendingTransactionRequest>() {
    /**
     * Index 0 is claimAction and 1 is reason; reordering this list without changing the when
     * branches would swap the two fields.
     */
    private val options = JsonReader.Options.of("claimAction", "reason")
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "claimAction"
    )

    override fun fromJson(reader: JsonReader): PendingTransactionRequest {

        var claimAction: String? = null
        // These flags separate a missing key from an explicit null: for {"reason": null}, reason
        // is assigned null while claimAction is left alone.
        var claimActionExists = false
        var reason: String? = null
        var reasonExists = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    claimAction = nullableStringAdapter.fromJson(reader)
                    claimActionExists = true
                }
                1 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    reasonExists = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PendingTransactionRequest().apply {
            if (claimActionExists) { this.claimAction = claimAction }
            if (reasonExists) { this.reason = reason }
        }
    }

    override fun toJson(writer: JsonWriter, value: PendingTransactionRequest?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("claimAction")
        // A null property is written through the adapter's null path, so whether its key appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.claimAction)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }

    override fun toString(): String = StringResources.getString(47, "PendingTransactionRequest")
}
