/*
 * Converts TransactionState to and from a JSON object with the keys state and transactionId.
 * fromJson records which keys appeared and assigns only those onto a fresh TransactionState,
 * skipping unknown keys. toJson writes both keys. transactionId goes through whatever UUID adapter
 * the Moshi instance provides, since Moshi has no built-in adapter for UUID.
 */
package io.renbeza.sdk.internal.rest.response

import collections.CollectionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.StringResources
import java.util.UUID

class TransactionStateJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionState>() {
    /**
     * State is index 0 and transactionId is index 1, the reverse of the property order in
     * TransactionState; the when branches follow this list, not the class.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "transactionId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, CollectionUtils.EMPTY, "state")
    private val nullableUUIDAdapter: JsonAdapter<UUID?> =
        moshi.adapter(UUID::class.java, CollectionUtils.EMPTY, "transactionId")

    override fun toString(): String = StringResources.describe(38, "TransactionState")
    override fun fromJson(reader: JsonReader): TransactionState {
        var transactionId: UUID? = null
        var transactionIdSet = false
        var state: String? = null
        var stateSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    stateSet = true
                }
                1 -> {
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
        // Example: {"transactionId":null} sets transactionId to null and leaves state as
        // constructed; {} leaves both as constructed.
        return TransactionState().apply {
            if (stateSet) this.state = state
            if (transactionIdSet) this.transactionId = transactionId
        }
    }

    override fun toJson(writer: JsonWriter, value: TransactionState?) {
        // A null object is rejected; wrapping the adapter with nullSafe is the way to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order, with nulls subject to the writer's serializeNulls
        // setting.
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("transactionId")
        nullableUUIDAdapter.toJson(writer, value.transactionId)
        writer.endObject()
    }
}
