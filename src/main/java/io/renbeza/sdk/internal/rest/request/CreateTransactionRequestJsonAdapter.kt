/*
 * Converts CreateTransactionRequest to and from a JSON object whose names differ from the property
 * names, using Moshi adapters resolved once per instance from the supplied Moshi. fromJson reads
 * fields in any order into local holders and rejects a null or absent required field with a
 * JsonDataException. It also records in a bitmask whether actionRequestId and
 * customerReferenceNumber were present. When both were read it calls the primary constructor
 * directly; otherwise it reflectively calls a constructor that takes the mask, so the class
 * defaults fill the missing values, and caches that constructor. toJson writes every property in a
 * fixed order.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonDataExceptions
import java.lang.reflect.Constructor
import java.util.UUID

class CreateTransactionRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CreateTransactionRequest>() {

    /**
     * selectName returns a name's position in this list, and the when branches in fromJson depend
     * on that position, so reordering or inserting names here must be matched there. These are the
     * wire names: schemeId feeds scheme, initiator feeds integratorId and initiatorType feeds
     * entity.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "terminalIdentification",
            "terminalConfigId",
            "actionRequestId",
            "transactionType",
            "storeCard",
            "amount",
            "amountOther",
            "currencyCode",
            "currencyExponent",
            "schemeId",
            "customerReferenceNumber",
            "initiator",
            "initiatorType",
            "batchNumberType"
    )

    /**
     * One instance reads and writes all three required strings (terminalIdentification,
     * terminalConfigId, transactionType), despite the terminalId label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "terminalId"
    )

    /**
     * Reads actionRequestId as a UUID and allows JSON null; the text form comes from whatever UUID
     * adapter the Moshi instance provides.
     */
    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(
            UUID::class.java,
            emptySet(),
            "requestId"
    )

    /**
     * Shared by the five optional strings: storeCard, customerReferenceNumber, initiator,
     * initiatorType and batchNumberType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "storeCard"
    )

    /**
     * Built for primitive long and used for amount and amountOther; a JSON null in either ends in
     * a JsonDataException, never a null value.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "amount"
    )

    /**
     * Primitive int adapter for currencyCode and currencyExponent, with the same null rule as the
     * long adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "currencyCode"
    )

    /**
     * Uses the boxed Integer type, so a JSON null schemeId arrives as a null scheme.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "scheme"
    )

    @Volatile
    private var constructorRef: Constructor<CreateTransactionRequest>? = null

    /**
     * The reader must be positioned at the start of an object; on success it is left just past the
     * closing brace.
     */
    override fun fromJson(reader: JsonReader): CreateTransactionRequest {
        reader.beginObject()
        // All bits set means every defaulted parameter takes its default, and reading a field
        // clears its bit; only bits 2 and 10 are ever cleared here.
        var mask1 = -1
        var terminalId: String? = null
        var configId: String? = null
        var requestId: UUID? = null
        var type: String? = null
        var storeCard: String? = null
        var amount: Long? = null
        var amountOther: Long? = null
        var currencyCode: Int? = null
        var currencyExponent: Int? = null
        var scheme: Int? = null
        var referenceNumber: String? = null
        var integratorId: String? = null
        var initiatorType: String? = null
        var batchType: String? = null
        // A name that appears twice overwrites its earlier value, because each branch just
        // reassigns its holder.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    terminalId = stringAdapter.fromJson(reader) ?: throw JsonDataExceptions.unexpectedNull(
                            "terminalId", "terminalIdentification", reader)
                }
                1 -> {
                    configId = stringAdapter.fromJson(reader) ?: throw JsonDataExceptions.unexpectedNull(
                            "configId", "terminalConfigId", reader)
                }
                2 -> {
                    requestId = nullableUUIDAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // kept instead of being replaced by the default; mask1 goes from -1
                    // (0xFFFFFFFF) to 0xFFFFFFFB.
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    type = stringAdapter.fromJson(reader) ?: throw JsonDataExceptions.unexpectedNull(
                            "transactionType", "transactionType", reader)
                }
                4 -> {
                    // storeCard has no mask bit, so when absent it is passed as null on either
                    // path; schemeId, initiator, initiatorType and batchNumberType behave the same
                    // way.
                    storeCard = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    amount = longAdapter.fromJson(reader) ?: throw JsonDataExceptions.unexpectedNull(
                            "amount", "amount", reader)
                }
                6 -> {
                    amountOther = longAdapter.fromJson(reader) ?: throw JsonDataExceptions.unexpectedNull(
                            "amountOther", "amountOther", reader)
                }
                7 -> {
                    currencyCode = intAdapter.fromJson(reader) ?: throw JsonDataExceptions.unexpectedNull(
                            "currencyCode", "currencyCode", reader)
                }
                8 -> {
                    currencyExponent = intAdapter.fromJson(reader) ?: throw JsonDataExceptions.unexpectedNull(
                            "currencyExponent", "currencyExponent", reader)
                }
                9 -> {
                    scheme = nullableIntAdapter.fromJson(reader)
                }
                10 -> {
                    referenceNumber = nullableStringAdapter.fromJson(reader)
                    // Clears bit 10 (value 0x400); reading both fields leaves 0xFFFFFBFB, the
                    // value tested below.
                    mask1 = mask1 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    integratorId = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    initiatorType = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    batchType = nullableStringAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // Bits 2 and 10 mark the two parameters with defaults; both cleared means both were read.
        if (mask1 == 0xFFFFFBFB.toInt()) {

            // No reflection is needed here; each required holder is checked again because a field
            // that never appeared is still null after the loop.
            return CreateTransactionRequest(
                    terminalId = terminalId ?: throw JsonDataExceptions.missingProperty("terminalId", "terminalIdentification", reader),
                    configId = configId ?: throw JsonDataExceptions.missingProperty("configId", "terminalConfigId", reader),
                    requestId = requestId,
                    transactionType = type ?: throw JsonDataExceptions.missingProperty("transactionType", "transactionType", reader),
                    storeCard = storeCard,
                    amount = amount ?: throw JsonDataExceptions.missingProperty("amount", "amount", reader),
                    amountOther = amountOther ?: throw JsonDataExceptions.missingProperty("amountOther", "amountOther", reader),
                    currencyCode = currencyCode ?: throw JsonDataExceptions.missingProperty("currencyCode", "currencyCode", reader),
                    currencyExponent = currencyExponent ?: throw JsonDataExceptions.missingProperty("currencyExponent", "currencyExponent", reader),
                    scheme = scheme,
                    referenceNumber = referenceNumber,
                    integratorId = integratorId,
                    entity = initiatorType,
                    batchType = batchType
            )
        } else {
            // Defaults are filled in by the synthetic constructor taking the mask and marker.
            val constructor: Constructor<CreateTransactionRequest> = this.constructorRef
                    ?: CreateTransactionRequest::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            UUID::class.java,
                            String::class.java,
                            String::class.java,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            JsonDataExceptions.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments must follow the type list above: fourteen values, then the mask, then null
            // in the marker slot. Example: if only actionRequestId appeared, mask1 is 0xFFFFFFFB,
            // bit 10 is still set, and the constructor uses the default for referenceNumber
            // instead of the null passed for it.
            return constructor.newInstance(
                    terminalId ?: throw JsonDataExceptions.missingProperty("terminalId", "terminalIdentification", reader),    // param 0: terminalId
                    configId ?: throw JsonDataExceptions.missingProperty("configId", "terminalConfigId", reader),    // param 1: configId
                    requestId,    // param 2: requestId
                    type ?: throw JsonDataExceptions.missingProperty("transactionType", "transactionType", reader),    // param 3: type
                    storeCard,    // param 4: storeCard
                    amount ?: throw JsonDataExceptions.missingProperty("amount", "amount", reader),    // param 5: amount
                    amountOther ?: throw JsonDataExceptions.missingProperty("amountOther", "amountOther", reader),    // param 6: amountOther
                    currencyCode ?: throw JsonDataExceptions.missingProperty("currencyCode", "currencyCode", reader),    // param 7: currencyCode
                    currencyExponent ?: throw JsonDataExceptions.missingProperty("currencyExponent", "currencyExponent", reader),    // param 8: currencyExponent
                    scheme,    // param 9: scheme
                    referenceNumber,    // param 10: referenceNumber
                    integratorId,    // param 11: integrator
                    initiatorType,    // param 12: initiatorType
                    batchType,    // param 13: batchType
                    mask1,    // mask 0
                    null
            )
        }
    }

    /**
     * Writes all fourteen names in options order and maps properties back to their JSON names;
     * whether null entries such as an unset storeCard appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CreateTransactionRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("terminalIdentification")
        stringAdapter.toJson(writer, value_.terminalId)

        writer.name("terminalConfigId")
        stringAdapter.toJson(writer, value_.configId)

        writer.name("actionRequestId")
        nullableUUIDAdapter.toJson(writer, value_.requestId)

        writer.name("transactionType")
        stringAdapter.toJson(writer, value_.transactionType)

        writer.name("storeCard")
        nullableStringAdapter.toJson(writer, value_.storeCard)

        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)

        writer.name("amountOther")
        longAdapter.toJson(writer, value_.amountOther)

        writer.name("currencyCode")
        intAdapter.toJson(writer, value_.currencyCode)

        writer.name("currencyExponent")
        intAdapter.toJson(writer, value_.currencyExponent)

        writer.name("schemeId")
        nullableIntAdapter.toJson(writer, value_.scheme)

        writer.name("customerReferenceNumber")
        nullableStringAdapter.toJson(writer, value_.referenceNumber)

        writer.name("initiator")
        nullableStringAdapter.toJson(writer, value_.integratorId)

        writer.name("initiatorType")
        nullableStringAdapter.toJson(writer, value_.entity)

        writer.name("batchNumberType")
        nullableStringAdapter.toJson(writer, value_.batchType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateTransactionRequest)"
    }
}
