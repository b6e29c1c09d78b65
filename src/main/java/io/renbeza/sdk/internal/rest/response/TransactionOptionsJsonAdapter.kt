/*
 * Converts TransactionOptions to and from a JSON object through Moshi. The Moshi instance supplies
 * the adapters for strings, booleans, the HashData list and Surcharge; each is created once in the
 * constructor and reused on every call. fromJson reads keys in any order into pairs of a local
 * value and a flag. It then copies only the keys that appeared onto a new TransactionOptions, so
 * an absent key keeps the constructor's value while an explicit null overwrites it. toJson writes
 * all ten keys in a fixed order.
 */
package io.renbeza.sdk.internal.rest.response

import collections.CollectionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import text.StringResources

class TransactionOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionOptions>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson; adding or moving a key means changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "errorCode",
            "hashData",
            "message", "messageCode",
            "partialPan",
            "pinRequired", "signatureRequired", "state", "statusCode", "surcharge"
        )
    /**
     * This one string adapter serves every string key (errorCode, message, messageCode,
     * partialPan, state, statusCode), not just errorCode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, CollectionUtils.EMPTY, "errorCode"
        )
    private val nullableListOfHashDataAdapter: JsonAdapter<List<TransactionOptions.HashData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TransactionOptions.HashData::class.java),
            CollectionUtils.EMPTY,
            "hashData"
        )
    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null reads as null instead of failing
     * the way a primitive boolean read would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            CollectionUtils.EMPTY, "pinRequired"
        )
    private val nullableSurchargeAdapter: JsonAdapter<TransactionOptions.Surcharge?> =
        moshi.adapter(TransactionOptions.Surcharge::class.java, CollectionUtils.EMPTY, "surcharge")

    override fun toString(): String = StringResources.describe(40, "TransactionOptions")
    override fun fromJson(reader: JsonReader): TransactionOptions {
        // Each property has a companion Set flag because a null value alone cannot tell an absent
        // key from an explicit JSON null.
        var errorCode: String? = null
        var errorCodeSet = false
        var hashData: List<TransactionOptions.HashData>? = null
        var hashDataSet = false
        var message: String? = null
        var messageSet = false
        var messageCode: String? = null
        var messageCodeSet = false
        var partialPan: String? = null
        var partialPanSet = false
        var pinRequired: Boolean? = null
        var pinRequiredSet = false
        var signatureRequired: Boolean? = null
        var signatureRequiredSet = false
        var state: String? = null
        var stateSet = false
        var statusCode: String? = null
        var statusCodeSet = false
        var surcharge: TransactionOptions.Surcharge? = null
        var surchargeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice and the later value wins:
            // {"state":"A","state":null} leaves state null with stateSet true.
            when (reader.selectName(options)) {
                0 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    errorCodeSet = true
                }
                1 -> {
                    hashData = nullableListOfHashDataAdapter.fromJson(reader)
                    hashDataSet = true
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    messageCode = nullableStringAdapter.fromJson(reader)
                    messageCodeSet = true
                }
                4 -> {
                    partialPan = nullableStringAdapter.fromJson(reader)
                    partialPanSet = true
                }
                5 -> {
                    pinRequired = nullableBooleanAdapter.fromJson(reader)
                    pinRequiredSet = true
                }
                6 -> {
                    signatureRequired = nullableBooleanAdapter.fromJson(reader)
                    signatureRequiredSet = true
                }
                7 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    stateSet = true
                }
                8 -> {
                    statusCode = nullableStringAdapter.fromJson(reader)
                    statusCodeSet = true
                }
                9 -> {
                    surcharge = nullableSurchargeAdapter.fromJson(reader)
                    surchargeSet = true
                }
                else -> {
                    // selectName returns -1 for an unlisted key without consuming it, so the name
                    // must be skipped before its value, and the entry is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message":null,"pinRequired":true} sets message to null and pinRequired to
        // true, and leaves the other eight properties as the constructor made them.
        return TransactionOptions().apply {
            if (errorCodeSet) this.errorCode = errorCode
            if (hashDataSet) this.hashData = hashData
            if (messageSet) this.message = message
            if (messageCodeSet) this.messageCode = messageCode
            if (partialPanSet) this.partialPan = partialPan
            if (pinRequiredSet) this.pinRequired = pinRequired
            if (signatureRequiredSet) this.signatureRequired = signatureRequired
            if (stateSet) this.state = state
            if (statusCodeSet) this.statusCode = statusCode
            if (surchargeSet) this.surcharge = surcharge
        }
    }

    override fun toJson(writer: JsonWriter, value: TransactionOptions?) {
        if (value == null) {
            // The adapter rejects a null object itself; callers that may hold null need the
            // nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether those null entries reach the
        // output depends on the writer's serializeNulls setting, so a round trip can turn an
        // explicit null into an absent key.
        writer.beginObject()
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("hashData")
        nullableListOfHashDataAdapter.toJson(writer, value.hashData)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("messageCode")
        nullableStringAdapter.toJson(writer, value.messageCode)
        writer.name("partialPan")
        nullableStringAdapter.toJson(writer, value.partialPan)
        writer.name("pinRequired")
        nullableBooleanAdapter.toJson(writer, value.pinRequired)
        writer.name("signatureRequired")
        nullableBooleanAdapter.toJson(writer, value.signatureRequired)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("statusCode")
        nullableStringAdapter.toJson(writer, value.statusCode)
        writer.name("surcharge")
        nullableSurchargeAdapter.toJson(writer, value.surcharge)
        writer.endObject()
    }
}
