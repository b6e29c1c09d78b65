/*
 * Converts between JSON objects and PendingTransactionPush, mapping the key actionRequestId to
 * requestId and the key sent to the sequence property. fromJson gathers recognised keys into
 * locals and skips unknown ones. It then copies those values onto a new instance. toJson writes
 * both keys back in a fixed order.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import text.StringResources
import java.util.UUID

class PendingTransactionPushJsonAdapter(moshi: Moshi) : JsonAdapter<PendingTransactionPush>() {
    /**
     * selectName returns a key's index in this list, so actionRequestId is 0 and sent is 1,
     * matching the when branches below; any other key gives -1.
     */
    private val options = JsonReader.Options.of("actionRequestId", "sent")
    private val nullableUUIDAdapter = moshi.adapter<UUID>(UUID::class.java, emptySet(), "requestId")
    private val longAdapter = moshi.adapter<Long>(kotlin.Long::class.java, emptySet(), "sent")

    override fun fromJson(reader: JsonReader): PendingTransactionPush {
        var requestId: UUID? = null
        var requestIdExists = false
        var sent: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    requestId = nullableUUIDAdapter.fromJson(reader)
                    requestIdExists = true
                }
                // A JSON null for sent is rejected with an exception rather than stored; a missing
                // sent leaves sequence untouched.
                1 -> sent = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sent", "sent", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PendingTransactionPush().apply {
            // The flag lets an explicit null still overwrite requestId, while an absent key keeps
            // the new instance's starting value.
            if (requestIdExists) { this.requestId = requestId }
            if (sent != null) { this.sequence = sent }
        }
    }

    override fun toJson(writer: JsonWriter, value: PendingTransactionPush?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("actionRequestId")
        nullableUUIDAdapter.toJson(writer, value.requestId)
        writer.name("sent")
        longAdapter.toJson(writer, value.sequence)
        writer.endObject()
    }

    override fun toString(): String = StringResources.getString(44, "PendingTransactionPush")
}
