/*
 * Converts TransactionStatePush to and from JSON with the keys sent, state and transactionId.
 * Unlike the other adapters, sent is read as a non-null primitive: an explicit null for it throws,
 * while an absent sent leaves the object's default of 0. state and transactionId follow the usual
 * flag scheme. The UUID adapter must come from the Moshi instance.
 */
package io.renbeza.sdk.internal.rest.response

import collections.CollectionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonDataExceptions
import text.StringResources
import java.util.UUID

class TransactionStatePushJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionStatePush>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("sent", "state", "transactionId")
    /**
     * Long::class.java is the primitive long type, so this adapter's results are non-null Long
     * values.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java, CollectionUtils.EMPTY,
            "sent"
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, CollectionUtils.EMPTY,
            "state"
        )
    private val nullableUUIDAdapter: JsonAdapter<UUID?> =
        moshi.adapter(UUID::class.java, CollectionUtils.EMPTY, "transactionId")

    override fun toString(): String = StringResources.describe(42, "TransactionStatePush")
    override fun fromJson(reader: JsonReader): TransactionStatePush {
        // sent needs no Set flag: after the loop, null here can only mean the key was absent,
        // because a present null has already thrown.
        var sent: Long? = null
        var state: String? = null
        var stateSet = false
        var transactionId: UUID? = null
        var transactionIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JsonDataExceptions.unexpectedNull builds the exception with sent as both the
                    // property and the JSON name, together with the reader's position.
                    sent = longAdapter.fromJson(reader)
                        ?: throw JsonDataExceptions.unexpectedNull("sent", "sent", reader)
                }
                1 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    stateSet = true
                }
                2 -> {
                    transactionId = nullableUUIDAdapter.fromJson(reader)
                    transactionIdSet = true
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionStatePush().apply {
            // Example: input without sent keeps the constructor's 0; {"sent":1500} gives 1500.
            this.sent = sent ?: this.sent
            if (stateSet) this.state = state
            if (transactionIdSet) this.transactionId = transactionId
        }
    }

    override fun toJson(writer: JsonWriter, value: TransactionStatePush?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sent")
        // sent is always written as a number, while state and transactionId may be written as
        // nulls.
        longAdapter.toJson(writer, value.sent)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("transactionId")
        nullableUUIDAdapter.toJson(writer, value.transactionId)
        writer.endObject()
    }
}
