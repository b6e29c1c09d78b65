/*
 * Reads and writes TransactionOptionsRequest as a JSON object through Moshi, handing each value to
 * a sub-adapter fetched once from the Moshi instance when this adapter is built. fromJson collects
 * every known key into a local and rejects JSON null for non-nullable properties. It also records
 * in an int bitmask which defaultable parameters were seen. When all of those were seen it calls
 * the primary constructor; otherwise it calls, through reflection, the Kotlin constructor that
 * takes that bitmask and fills in the declared defaults, caching that constructor in a volatile
 * field. toJson writes the properties back under the same JSON keys in a fixed order.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonDataExceptions
import text.StringResources as AdapterNames
import app.model.IdValue as UTC
import java.lang.reflect.Constructor

class TransactionOptionsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionOptionsRequest>() {
    @Volatile
    private var constructorRef: Constructor<TransactionOptionsRequest>? = null

    /**
     * selectName returns a key's index in this list, and both the when branches in fromJson and
     * the bit positions in mask0 use those indices, which also equal each parameter's position in
     * the constructor; inserting or reordering a name shifts all three at once.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attestationSession",
        "terminalIdentification",
        "terminalConfigId",
        "transactionDate",
        "transactionType",
        "applicationId",
        "customerReferenceNumber",
        "amount",
        "amountOther",
        "currencyCode",
        "currencyExponent",
        "schemeId",
        "batchNumberType",
        "optionsSupported",
        "kernelId",
        "kernelVersion",
        "kpMac",
        "encKernelData",
        "encKernelDataKcv",
        "encKernelDataSessionKey",
        "kernelData",
        "additionalData",
        "errorCode",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "attestationSession")

    private val uTCAdapter: JsonAdapter<UTC> =
        moshi.adapter(UTC::class.java, emptySet(), "transactionDate")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "referenceNumber")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "amount")

    /**
     * Uses the boxed Integer type so the adapter accepts JSON null and yields a nullable Int,
     * unlike intAdapter below, which is for the primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "amountOther")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "currencyCode")

    private val optionsSupportedRequestAdapter: JsonAdapter<TransactionOptionsRequest.OptionsSupportedRequest> =
        moshi.adapter(
            TransactionOptionsRequest.OptionsSupportedRequest::class.java,
            emptySet(),
            "optionsSupported"
        )

    override fun toString(): String = AdapterNames.describe(47, "TransactionOptionsRequest")

    /**
     * Expects the reader at the start of an object; keys may come in any order, unknown keys are
     * skipped, and a repeated key simply overwrites the earlier value. Failures surface as
     * JsonDataException: unexpectedNull as soon as a non-nullable key holds null, missingProperty
     * only after the whole object is read.
     */
    override fun fromJson(reader: JsonReader): TransactionOptionsRequest {
        reader.beginObject()

        // Each optional parameter that was read clears its bit; the rest fall back to constructor defaults
        var mask0 = -1
        // For required properties null means not seen, since they reject JSON null when read; for
        // nullable ones null cannot tell absent from explicit null, which is why mask0 tracks
        // those separately.
        var attestationSession: String? = null
        var terminalId: String? = null
        var configId: String? = null
        var transactionDate: UTC? = null
        var transactionType: String? = null
        var applicationId: String? = null
        var customerReferenceNumber: String? = null
        var amount: Long? = null
        var amountOther: Int? = null
        var currencyCode: Int? = null
        var currencyExponent: Int? = null
        var schemeId: Int? = null
        var batchNumberType: String? = null
        var optionsSupported: TransactionOptionsRequest.OptionsSupportedRequest? = null
        var kernelId: String? = null
        var kernelVersion: String? = null
        var kpMac: String? = null
        var encKernelData: String? = null
        var encKernelDataKcv: String? = null
        var encKernelDataSessionKey: String? = null
        var kernelData: String? = null
        var additionalData: String? = null
        var errorCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 for a key outside options, so both the name and its whole
                    // value, nested objects or arrays included, are consumed before the next key
                    // is examined.
                    reader.skipName()
                    reader.skipValue()
                }

                // For each required key the ?: turns an explicit JSON null into unexpectedNull,
                // naming the Kotlin property first and the JSON key second, for example terminalId
                // for terminalIdentification.
                0 -> attestationSession = stringAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("attestationSession", "attestationSession", reader)

                1 -> terminalId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("terminalId", "terminalIdentification", reader)

                2 -> configId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("configId", "terminalConfigId", reader)

                3 -> transactionDate = uTCAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("transactionDate", "transactionDate", reader)

                4 -> transactionType = stringAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("transactionType", "transactionType", reader)

                5 -> applicationId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("aid", "applicationId", reader)

                6 -> {
                    customerReferenceNumber = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears bit 6, so the constructor receives null
                    // instead of the parameter's default; only a missing key leaves the default in
                    // effect.
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> amount = longAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("amount", "amount", reader)

                8 -> {
                    amountOther = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> currencyCode = intAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("currencyCode", "currencyCode", reader)

                10 -> {
                    currencyExponent = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                // schemeId and batchNumberType clear no bit in mask0, so when their keys are
                // absent they reach either constructor as null.
                11 -> schemeId = nullableIntAdapter.fromJson(reader)
                12 -> batchNumberType = nullableStringAdapter.fromJson(reader)

                // The nested object is read by its own adapter, and an explicit null for it is
                // rejected like any other required value.
                13 -> optionsSupported = optionsSupportedRequestAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("optionsSupported", "optionsSupported", reader)

                14 -> kernelId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("kernelId", "kernelId", reader)

                15 -> kernelVersion = stringAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("kernelVersion", "kernelVersion", reader)

                16 -> kpMac = stringAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("kpMac", "kpMac", reader)

                17 -> {
                    encKernelData = nullableStringAdapter.fromJson(reader)
                    // Bits 17, 18 and 19 belong to the three encKernelData values, matching their
                    // positions 17 to 19 in the constructor argument list.
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    encKernelDataKcv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    encKernelDataSessionKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }

                20 -> kernelData = stringAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("kernelData", "kernelData", reader)

                21 -> additionalData = stringAdapter.fromJson(reader)
                    ?: throw JsonDataExceptions.unexpectedNull("additionalData", "additionalData", reader)

                22 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    // Bit 22 is the highest bit in use, for the last constructor parameter.
                    mask0 = mask0 and (1 shl 22).inv()
                }
            }
        }

        // Consumes the closing brace before any constructor runs, leaving the reader positioned
        // after this object for the caller's next value.
        reader.endObject()
        // All optional parameters were present, so the primary constructor can be used
        if (mask0 == -5113153) {
            // Arguments are evaluated left to right, so when several required keys are missing the
            // error names the first one in constructor order.
            return TransactionOptionsRequest(
                attestationSession
                    ?: throw JsonDataExceptions.missingProperty("attestationSession", "attestationSession", reader),
                terminalId
                    ?: throw JsonDataExceptions.missingProperty("terminalId", "terminalIdentification", reader),
                configId
                    ?: throw JsonDataExceptions.missingProperty("configId", "terminalConfigId", reader),
                transactionDate
                    ?: throw JsonDataExceptions.missingProperty("transactionDate", "transactionDate", reader),
                transactionType
                    ?: throw JsonDataExceptions.missingProperty("transactionType", "transactionType", reader),
                applicationId
                    ?: throw JsonDataExceptions.missingProperty("aid", "applicationId", reader),
                customerReferenceNumber,
                amount ?: throw JsonDataExceptions.missingProperty("amount", "amount", reader),
                amountOther,
                currencyCode ?: throw JsonDataExceptions.missingProperty("currencyCode", "currencyCode", reader),
                currencyExponent,
                schemeId,
                batchNumberType,
                optionsSupported
                    ?: throw JsonDataExceptions.missingProperty("optionsSupported", "optionsSupported", reader),
                kernelId
                    ?: throw JsonDataExceptions.missingProperty("kernelId", "kernelId", reader),
                kernelVersion
                    ?: throw JsonDataExceptions.missingProperty("kernelVersion", "kernelVersion", reader),
                kpMac
                    ?: throw JsonDataExceptions.missingProperty("kpMac", "kpMac", reader),
                encKernelData,
                encKernelDataKcv,
                encKernelDataSessionKey,
                kernelData
                    ?: throw JsonDataExceptions.missingProperty("kernelData", "kernelData", reader),
                additionalData
                    ?: throw JsonDataExceptions.missingProperty("additionalData", "additionalData", reader),
                errorCode,
            )
        }

        // Otherwise the synthetic defaults constructor fills in the missing optional parameters
        val localConstructor: Constructor<TransactionOptionsRequest> = this.constructorRef
            ?: TransactionOptionsRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                UTC::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                TransactionOptionsRequest.OptionsSupportedRequest::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonDataExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Example: if only errorCode is absent, bit 22 stays set and mask0 is -5113153 + 4194304 =
        // -918849, so the constructor applies errorCode's default while the six other defaultable
        // values are used as read. The trailing null fills the DefaultConstructorMarker slot. The
        // parameter types in the lookup above must match the properties exactly, primitive long
        // and int for amount and currencyCode and boxed Integer for the nullable ints, or
        // getDeclaredConstructor throws NoSuchMethodException.
        return localConstructor.newInstance(
            attestationSession
                ?: throw JsonDataExceptions.missingProperty("attestationSession", "attestationSession", reader),
            terminalId
                ?: throw JsonDataExceptions.missingProperty("terminalId", "terminalIdentification", reader),
            configId
                ?: throw JsonDataExceptions.missingProperty("configId", "terminalConfigId", reader),
            transactionDate
                ?: throw JsonDataExceptions.missingProperty("transactionDate", "transactionDate", reader),
            transactionType
                ?: throw JsonDataExceptions.missingProperty("transactionType", "transactionType", reader),
            applicationId
                ?: throw JsonDataExceptions.missingProperty("aid", "applicationId", reader),
            customerReferenceNumber,
            amount ?: throw JsonDataExceptions.missingProperty("amount", "amount", reader),
            amountOther,
            currencyCode ?: throw JsonDataExceptions.missingProperty("currencyCode", "currencyCode", reader),
            currencyExponent,
            schemeId,
            batchNumberType,
            optionsSupported
                ?: throw JsonDataExceptions.missingProperty("optionsSupported", "optionsSupported", reader),
            kernelId
                ?: throw JsonDataExceptions.missingProperty("kernelId", "kernelId", reader),
            kernelVersion
                ?: throw JsonDataExceptions.missingProperty("kernelVersion", "kernelVersion", reader),
            kpMac
                ?: throw JsonDataExceptions.missingProperty("kpMac", "kpMac", reader),
            encKernelData,
            encKernelDataKcv,
            encKernelDataSessionKey,
            kernelData
                ?: throw JsonDataExceptions.missingProperty("kernelData", "kernelData", reader),
            additionalData
                ?: throw JsonDataExceptions.missingProperty("additionalData", "additionalData", reader),
            errorCode,
            mask0,
            null
        )
    }

    /**
     * Writes each property under the same key fromJson reads, so this adapter can read its own
     * output back. Several keys differ from the property names, for example terminalIdentification
     * for terminalId, applicationId for aid and encKernelData for encryptedCardData. Whether a
     * null nullable value is written as null or its key is dropped depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TransactionOptionsRequest?) {
        // A null request is refused outright; callers that may pass null need the adapter wrapped
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("attestationSession")
        stringAdapter.toJson(writer, value.attestationSession)

        writer.name("terminalIdentification")
        stringAdapter.toJson(writer, value.terminalId)

        writer.name("terminalConfigId")
        stringAdapter.toJson(writer, value.configId)

        writer.name("transactionDate")
        uTCAdapter.toJson(writer, value.transactionDate)

        writer.name("transactionType")
        stringAdapter.toJson(writer, value.transactionType)

        writer.name("applicationId")
        stringAdapter.toJson(writer, value.aid)

        writer.name("customerReferenceNumber")
        nullableStringAdapter.toJson(writer, value.referenceNumber)

        writer.name("amount")
        longAdapter.toJson(writer, value.amount)

        writer.name("amountOther")
        nullableIntAdapter.toJson(writer, value.amountOther)

        writer.name("currencyCode")
        intAdapter.toJson(writer, value.currencyCode)

        writer.name("currencyExponent")
        nullableIntAdapter.toJson(writer, value.currencyExponent)

        writer.name("schemeId")
        nullableIntAdapter.toJson(writer, value.scheme)

        writer.name("batchNumberType")
        nullableStringAdapter.toJson(writer, value.batchType)

        writer.name("optionsSupported")
        optionsSupportedRequestAdapter.toJson(writer, value.optionsSupported)

        writer.name("kernelId")
        stringAdapter.toJson(writer, value.kernelId)

        writer.name("kernelVersion")
        stringAdapter.toJson(writer, value.kernelVersion)

        writer.name("kpMac")
        stringAdapter.toJson(writer, value.kpMac)

        writer.name("encKernelData")
        nullableStringAdapter.toJson(writer, value.encryptedCardData)

        writer.name("encKernelDataKcv")
        nullableStringAdapter.toJson(writer, value.cardDataKcv)

        writer.name("encKernelDataSessionKey")
        nullableStringAdapter.toJson(writer, value.cardDataKey)

        writer.name("kernelData")
        stringAdapter.toJson(writer, value.kernelData)

        writer.name("additionalData")
        stringAdapter.toJson(writer, value.additionalData)

        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)

        // Every call writes all 23 keys in this fixed order, apart from any null values the writer
        // drops.
        writer.endObject()
    }
}
