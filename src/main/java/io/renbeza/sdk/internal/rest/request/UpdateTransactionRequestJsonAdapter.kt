/*
 * Converts UpdateTransactionRequest objects to and from JSON objects with Moshi, mapping each
 * Kotlin property to a JSON key that often differs from it, such as terminalId to
 * terminalIdentification or kernelData to kernelTagList. fromJson reads keys in any order into
 * local variables and rejects explicit nulls for non-null properties. It also rejects absent
 * required properties, and records in a bit mask which defaulted properties appeared. When all of
 * those appeared it calls the primary constructor; otherwise it looks up the Kotlin defaults
 * constructor once by reflection, caches it, and passes the mask so the class fills in its own
 * defaults. toJson writes every property under its JSON key in a fixed order.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.UUID
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UpdateTransactionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateTransactionRequest>() {
    /**
     * Holds the defaults constructor after its first reflective lookup so later calls skip
     * getDeclaredConstructor; volatile makes a stored value visible to other threads, and two
     * threads racing on the first lookup each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateTransactionRequest>? = null

    /**
     * Key names in the order whose index selectName returns, so index 0 is attestationToken and 21
     * is errorCode; the when branches in fromJson depend on this order, so inserting a name shifts
     * every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("attestationToken", "terminalIdentification", "terminalConfigId",
            "actionRequestId", "amount", "amountFee", "cardAid", "cardName", "isPinRequired",
            "isConsumerDevice", "isSignatureRequired", "kernelId", "kernelVersion", "pinBlock",
            "pinBlockSessionKey", "pinBlockKcv", "encryptedCardData", "cardDataKcv", "cardDataKey",
            "partnerBasedData", "kernelTagList", "errorCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "attestationToken")

    private val nullableUUIDAdapter: JsonAdapter<UUID?> =
        moshi.adapter(UUID::class.java, emptySet(), "requestId")

    /**
     * Uses the primitive long type, matching the non-null amount property and the primitive long
     * slot in the defaults constructor signature.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "amount")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "amountSurcharge")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinRequired")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pinBlock")

    private val nullablePartnerSecurityDataAdapter: JsonAdapter<PartnerSecurityData?> =
        moshi.adapter(PartnerSecurityData::class.java, emptySet(), "partnerSecurityData")

    /**
     * For the first absent required property in constructor order, it throws missingProperty
     * naming both the Kotlin property and its JSON key.
     */
    override fun fromJson(reader: JsonReader): UpdateTransactionRequest {
        reader.beginObject()
        // One bit per constructor parameter; a cleared bit marks a defaulted parameter that was present.
        var mask0 = -1
        // Every property starts as null so that after the loop null means the key was absent, or
        // for nullable properties absent or explicitly null; a repeated key overwrites the earlier
        // value.
        var attestationToken: String? = null
        var terminalId: String? = null
        var configId: String? = null
        var requestId: UUID? = null
        var amount: Long? = null
        var amountSurcharge: Long? = null
        var aid: String? = null
        var cardName: String? = null
        // The three Boolean flags carry no mask bit, so an absent flag is passed to the
        // constructor as null rather than taking a default.
        var pinRequired: Boolean? = null
        var consumerDevice: Boolean? = null
        var signatureRequired: Boolean? = null
        var kernelId: String? = null
        var kernelVersion: String? = null
        var pinBlock: String? = null
        var pinKey: String? = null
        var pinKcv: String? = null
        var encryptedCardData: String? = null
        var cardDataKcv: String? = null
        var cardDataKey: String? = null
        var partnerSecurityData: PartnerSecurityData? = null
        var kernelData: String? = null
        var errorCode: String? = null
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key not in the list.
            when (reader.selectName(options)) {
                // For a non-null property an explicit JSON null fails at once via unexpectedNull,
                // which names the Kotlin property, then the JSON key.
                0 -> attestationToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("attestationToken", "attestationToken", reader)
                1 -> terminalId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("terminalId", "terminalIdentification", reader)
                2 -> configId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("configId", "terminalConfigId", reader)
                3 -> {
                    requestId = nullableUUIDAdapter.fromJson(reader)
                    // Clearing bit 3 tells the defaults constructor that requestId was supplied
                    // even when its value was null, so an explicit null overrides the default.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> amount = longAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount", reader)
                5 -> {
                    amountSurcharge = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> aid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("aid", "cardAid", reader)
                7 -> cardName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cardName", "cardName", reader)
                8 -> pinRequired = nullableBooleanAdapter.fromJson(reader)
                9 -> consumerDevice = nullableBooleanAdapter.fromJson(reader)
                10 -> signatureRequired = nullableBooleanAdapter.fromJson(reader)
                11 -> kernelId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("kernelId", "kernelId", reader)
                12 -> kernelVersion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("kernelVersion", "kernelVersion", reader)
                13 -> {
                    pinBlock = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    pinKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    pinKcv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    encryptedCardData = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    cardDataKcv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    cardDataKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    partnerSecurityData = nullablePartnerSecurityDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                // kernelTagList is required and non-null though it sits among nullable defaulted
                // keys, so it clears no bit and its absence throws after the loop.
                20 -> kernelData = stringAdapter.fromJson(reader) ?: throw unexpectedNull("kernelData", "kernelTagList", reader)
                21 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including a nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before any missing-property check, so a malformed or unterminated object
        // fails as a reader error first.
        reader.endObject()
        // The ten defaulted parameters sit at bits 3, 5, 13 to 19 and 21, whose values sum to
        // 3137576; -1 with exactly those bits cleared is -1 - 3137576 = -3137577, so any absent
        // defaulted key leaves its bit set and falls through to the reflective path.
        if (mask0 == -3137577) {
            // Every parameter with a default was present, so the constructor is called directly.
            return UpdateTransactionRequest(
                attestationToken = attestationToken ?: throw missingProperty("attestationToken", "attestationToken", reader),
                terminalId = terminalId ?: throw missingProperty("terminalId", "terminalIdentification", reader),
                configId = configId ?: throw missingProperty("configId", "terminalConfigId", reader),
                requestId = requestId,
                amount = amount ?: throw missingProperty("amount", "amount", reader),
                amountSurcharge = amountSurcharge,
                aid = aid ?: throw missingProperty("aid", "cardAid", reader),
                cardName = cardName ?: throw missingProperty("cardName", "cardName", reader),
                pinRequired = pinRequired,
                consumerDevice = consumerDevice,
                signatureRequired = signatureRequired,
                kernelId = kernelId ?: throw missingProperty("kernelId", "kernelId", reader),
                kernelVersion = kernelVersion ?: throw missingProperty("kernelVersion", "kernelVersion", reader),
                pinBlock = pinBlock,
                pinKey = pinKey,
                pinKcv = pinKcv,
                encryptedCardData = encryptedCardData,
                cardDataKcv = cardDataKcv,
                cardDataKey = cardDataKey,
                partnerSecurityData = partnerSecurityData,
                kernelData = kernelData ?: throw missingProperty("kernelData", "kernelTagList", reader),
                errorCode = errorCode,
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing parameters.
        val localConstructor: Constructor<UpdateTransactionRequest> = this.constructorRef
            ?: UpdateTransactionRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, UUID::class.java,
                Long::class.javaPrimitiveType, Long::class.javaObjectType, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                PartnerSecurityData::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the constructor parameter order, then mask0, where a set bit asks the
        // class for that parameter's default, then null for the marker parameter that only
        // distinguishes this constructor's signature. For example, if only pinBlock is absent, bit
        // 13 stays set and pinBlock takes its declared default while every other value is used as
        // read.
        return localConstructor.newInstance(
            attestationToken ?: throw missingProperty("attestationToken", "attestationToken", reader),
            terminalId ?: throw missingProperty("terminalId", "terminalIdentification", reader),
            configId ?: throw missingProperty("configId", "terminalConfigId", reader),
            requestId,
            amount ?: throw missingProperty("amount", "amount", reader),
            amountSurcharge,
            aid ?: throw missingProperty("aid", "cardAid", reader),
            cardName ?: throw missingProperty("cardName", "cardName", reader),
            pinRequired,
            consumerDevice,
            signatureRequired,
            kernelId ?: throw missingProperty("kernelId", "kernelId", reader),
            kernelVersion ?: throw missingProperty("kernelVersion", "kernelVersion", reader),
            pinBlock,
            pinKey,
            pinKcv,
            encryptedCardData,
            cardDataKcv,
            cardDataKey,
            partnerSecurityData,
            kernelData ?: throw missingProperty("kernelData", "kernelTagList", reader),
            errorCode,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateTransactionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options; nullable properties reach their adapters
        // even when null, and whether such a key appears in the output follows the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("attestationToken")
        stringAdapter.toJson(writer, value.attestationToken)
        writer.name("terminalIdentification")
        stringAdapter.toJson(writer, value.terminalId)
        writer.name("terminalConfigId")
        stringAdapter.toJson(writer, value.configId)
        writer.name("actionRequestId")
        nullableUUIDAdapter.toJson(writer, value.requestId)
        writer.name("amount")
        longAdapter.toJson(writer, value.amount)
        writer.name("amountFee")
        nullableLongAdapter.toJson(writer, value.amountSurcharge)
        writer.name("cardAid")
        stringAdapter.toJson(writer, value.aid)
        writer.name("cardName")
        stringAdapter.toJson(writer, value.cardName)
        writer.name("isPinRequired")
        nullableBooleanAdapter.toJson(writer, value.pinRequired)
        writer.name("isConsumerDevice")
        nullableBooleanAdapter.toJson(writer, value.consumerDevice)
        writer.name("isSignatureRequired")
        nullableBooleanAdapter.toJson(writer, value.signatureRequired)
        writer.name("kernelId")
        stringAdapter.toJson(writer, value.kernelId)
        writer.name("kernelVersion")
        stringAdapter.toJson(writer, value.kernelVersion)
        writer.name("pinBlock")
        nullableStringAdapter.toJson(writer, value.pinBlock)
        writer.name("pinBlockSessionKey")
        nullableStringAdapter.toJson(writer, value.pinKey)
        writer.name("pinBlockKcv")
        nullableStringAdapter.toJson(writer, value.pinKcv)
        writer.name("encryptedCardData")
        nullableStringAdapter.toJson(writer, value.encryptedCardData)
        writer.name("cardDataKcv")
        nullableStringAdapter.toJson(writer, value.cardDataKcv)
        writer.name("cardDataKey")
        nullableStringAdapter.toJson(writer, value.cardDataKey)
        writer.name("partnerBasedData")
        nullablePartnerSecurityDataAdapter.toJson(writer, value.partnerSecurityData)
        writer.name("kernelTagList")
        // kernelData goes through the non-null stringAdapter, matching the required kernelTagList
        // key in fromJson.
        stringAdapter.toJson(writer, value.kernelData)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length of the result: 21 characters of prefix, 24 of the class name and
        // the closing parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("UpdateTransactionRequest").append(')')
        }
    }
}
