/*
 * Converts a PendingTransactionData to and from a JSON object with nine keys. fromJson decodes
 * each known key with a delegate adapter fetched from Moshi in the constructor and tracks which
 * keys appeared. It then copies only those onto a new PendingTransactionData, so absent keys stay
 * null. toJson writes the same nine keys in table order under the same wire names, including
 * actionRequestId, initiator and initiatorType for the renamed properties. Nested options and
 * transaction objects go to their own adapters from the same Moshi instance.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID
import app.model.IdValue
import text.StringResources
import collections.CollectionUtils

class PendingTransactionDataJsonAdapter(moshi: Moshi) : JsonAdapter<PendingTransactionData>() {
    /**
     * This list is not sorted, so a key's branch index comes from its position here; keep both in
     * step when editing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "createdAt", "initiatorType", "expiresAt", "initiator", "options", "requestCode", "actionRequestId", "transaction")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, CollectionUtils.EMPTY_SET, "action")
    /**
     * One adapter serves both createdAt and expiresAt.
     */
    private val nullableUTCAdapter: JsonAdapter<IdValue?> = moshi.adapter(IdValue::class.java, CollectionUtils.EMPTY_SET, "createdAt")
    private val nullablePendingTransactionOptionsAdapter: JsonAdapter<PendingTransactionData.PendingTransactionOptions?> = moshi.adapter(PendingTransactionData.PendingTransactionOptions::class.java, CollectionUtils.EMPTY_SET, "options")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, CollectionUtils.EMPTY_SET, "requestCode")
    /**
     * UUID is a platform class with no built-in Moshi adapter. Unless the Moshi instance has one
     * registered, this lookup throws IllegalArgumentException and the adapter cannot be
     * constructed.
     */
    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, CollectionUtils.EMPTY_SET, "requestId")
    private val nullableTransactionDataAdapter: JsonAdapter<TransactionData?> = moshi.adapter(TransactionData::class.java, CollectionUtils.EMPTY_SET, "transaction")

    /**
     * Returns a new instance holding only the keys found, never null; beginObject throws if the
     * next token is JSON null or not an object.
     */
    override fun fromJson(reader: JsonReader): PendingTransactionData? {
        reader.beginObject()

        // Seen flags. Every property starts null, so here a key sent as null and an absent key
        // give the same result.
        var
                action = false
        var
                createdAt = false
        var
                initiatorType = false
        var
                expiresAt = false
        var
                initiator = false
        var
                options = false
        var
                requestCode = false
        var
                requestId = false
        var
                transaction = false

        var
                action__value: String? = null
        var
                createdAt__value: IdValue? = null
        var
                initiatorType__value: String? = null
        var
                expiresAt__value: IdValue? = null
        var
                initiator__value: String? = null
        var
                options__value: PendingTransactionData.PendingTransactionOptions? = null
        var
                requestCode__value: Long? = null
        var
                requestId__value: UUID? = null
        var
                transaction__value: TransactionData? = null

        while (reader.hasNext()) {
            // The local Boolean named options shadows the field of the same name, so this. is
            // required to reach the JsonReader.Options table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // skipName comes first because selectName left the unmatched name unread;
                    // skipValue then drops the value along with any nesting.
                    reader.skipName()
                    reader.skipValue()

                }
                0 -> {
                    action__value = nullableStringAdapter.fromJson(reader)
                    action = true

                }
                1 -> {
                    createdAt__value = nullableUTCAdapter.fromJson(reader)
                    createdAt = true

                }
                2 -> {
                    initiatorType__value = nullableStringAdapter.fromJson(reader)
                    initiatorType = true

                }
                3 -> {
                    expiresAt__value = nullableUTCAdapter.fromJson(reader)
                    expiresAt = true

                }
                4 -> {
                    initiator__value = nullableStringAdapter.fromJson(reader)
                    initiator = true

                }
                5 -> {
                    options__value = nullablePendingTransactionOptionsAdapter.fromJson(reader)
                    options = true

                }
                6 -> {
                    requestCode__value = nullableLongAdapter.fromJson(reader)
                    requestCode = true

                }
                // Example: {"actionRequestId": ...} selects index 7 and fills requestId, while a
                // key spelled requestId falls to -1 and is skipped.
                7 -> {
                    requestId__value = nullableUUIDAdapter.fromJson(reader)
                    requestId = true

                }
                8 -> {
                    transaction__value = nullableTransactionDataAdapter.fromJson(reader)
                    transaction = true

                }


            }
        }

        reader.endObject()

        // Example: {"initiator":"x","foo":1} sets integratorId to "x", skips foo and leaves the
        // other eight properties null.
        val result: PendingTransactionData? = PendingTransactionData().also {
            (if (action) action__value else it.action).apply { it.action = this }
            (if (createdAt) createdAt__value else it.createdAt).apply { it.createdAt = this }
            (if (initiatorType) initiatorType__value else it.entity).apply { it.entity = this }
            (if (expiresAt) expiresAt__value else it.expiresAt).apply { it.expiresAt = this }
            (if (initiator) initiator__value else it.integratorId).apply { it.integratorId = this }
            (if (options) options__value else it.options).apply { it.options = this }
            (if (requestCode) requestCode__value else it.requestCode).apply { it.requestCode = this }
            (if (requestId) requestId__value else it.requestId).apply { it.requestId = this }
            (if (transaction) transaction__value else it.transaction).apply { it.transaction = this }
        }

        return result
    }


    /**
     * Throws NullPointerException for a null value. Otherwise it writes all nine keys, and null
     * properties appear as JSON null or are dropped according to the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: PendingTransactionData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("action")

        nullableStringAdapter.toJson(writer, value.action)

        writer.name("createdAt")

        nullableUTCAdapter.toJson(writer, value.createdAt)

        writer.name("initiatorType")

        nullableStringAdapter.toJson(writer, value.entity)

        writer.name("expiresAt")

        nullableUTCAdapter.toJson(writer, value.expiresAt)

        writer.name("initiator")

        nullableStringAdapter.toJson(writer, value.integratorId)

        writer.name("options")

        nullablePendingTransactionOptionsAdapter.toJson(writer, value.options)

        writer.name("requestCode")

        nullableLongAdapter.toJson(writer, value.requestCode)

        writer.name("actionRequestId")

        nullableUUIDAdapter.toJson(writer, value.requestId)

        writer.name("transaction")

        nullableTransactionDataAdapter.toJson(writer, value.transaction)

        writer.endObject()
    }


    override fun toString(): String = StringResources.buildName(44, "PendingTransactionData")

}
