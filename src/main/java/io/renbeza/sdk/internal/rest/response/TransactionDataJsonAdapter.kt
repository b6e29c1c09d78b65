/*
 * Converts TransactionData to and from a JSON object with 45 keys. fromJson matches each key
 * through options to a branch that fills one local value and one flag. Only after the closing
 * brace does it copy the flagged values into a fresh TransactionData. toJson writes all 45 keys
 * back in the same order. Six delegate adapters, one per value type, come from the Moshi passed to
 * the constructor, and each serves every property of its type. Several JSON keys differ from the
 * property names (merchantId fills acquirerStoreId, erToken fills receiptId). A rename must change
 * the options entry, its when branch and its toJson line together.
 */
package io.renbeza.sdk.internal.rest.response

import collections.CollectionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import model.InitiatorType
import text.StringResources
import java.util.UUID

/**
 * Adapter for TransactionData in the form of the other adapters of this package. The two
 * TransactionState keys come first; every key is optional and nullable, and only keys that appear
 * are applied, so a missing key keeps the TransactionData() default (null).
 */
class TransactionDataJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionData>() {
    /**
     * selectName returns an index into this list; the when branches in fromJson follow its order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transactionId",
        "state",
        "acquirerId",
        "acquirerName",
        "merchantId",
        "onlineTerminalId",
        "amount",
        "actionCode",
        "applicationId",
        "cardStored",
        "approvalCode",
        "systemsTraceAuditNumber",
        "batchNumber",
        "amountOther",
        "batchNumberType",
        "cardName",
        "storeCardToken",
        "isConsumerDevice",
        "conditionCode",
        "currencyCode",
        "errorCode",
        "initiator",
        "actionRequestId",
        "message",
        "messageCode",
        "par",
        "partialPan",
        "initiatorType",
        "storeCardProvider",
        "amountFee",
        "transactionCounter",
        "storeId",
        "currencyExponent",
        "cvmStatus",
        "panSequence",
        "erToken",
        "customerReferenceNumber",
        "responseCode",
        "schemeId",
        "statusCode",
        "terminalIdentification",
        "transactionDate",
        "transactionType",
        "walletName",
        "applicationCryptogram"
    )
    /**
     * Each delegate is looked up once, when the adapter is constructed, from the given Moshi with
     * the annotation set CollectionUtils.EMPTY. The name in the third argument is only the first
     * property that uses it. This delegate reads both transactionId (index 0) and actionRequestId
     * (index 22). The JSON form of a UUID is whatever the adapter that Moshi resolves for UUID
     * reads and writes.
     */
    private val nullableUUIDAdapter: JsonAdapter<UUID?> =
        moshi.adapter(UUID::class.java, CollectionUtils.EMPTY, "transactionId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, CollectionUtils.EMPTY, "state")
    /**
     * The boxed javaObjectType (java.lang.Long, not the primitive long) is requested so that a
     * JSON null can come back as null; the Boolean and Int delegates below do the same. This one
     * serves amount, amountOther, amountFee, transactionCounter and storeId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, CollectionUtils.EMPTY, "amount")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, CollectionUtils.EMPTY, "cardStored")
    /**
     * Serves only the initiatorType key, which fills the entity property. Which JSON texts map to
     * which InitiatorType constant is decided by the adapter the given Moshi resolves for that
     * type.
     */
    private val nullableInitiatorTypeAdapter: JsonAdapter<InitiatorType?> =
        moshi.adapter(InitiatorType::class.java, CollectionUtils.EMPTY, "entity")
    /**
     * Serves currencyExponent, cvmStatus and panSequence. Moshi's Int reading fails on a number
     * with a fraction or outside the Int range rather than cutting it down.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, CollectionUtils.EMPTY, "currencyExponent")

    override fun toString(): String = StringResources.describe(37, "TransactionData")

    /**
     * The reader must stand at the start of a JSON object; a JSON null there fails at beginObject,
     * so a nullable field of this type needs nullSafe() around the adapter. Keys may come in any
     * order. A repeated key is read again and the later value wins: {"amount": 1250, "amount":
     * null} ends with amount null and amountSet true.
     */
    override fun fromJson(reader: JsonReader): TransactionData {
        // The flag records that the key appeared, even with a JSON null value. A key given as null
        // still sets its flag, so null is assigned explicitly rather than skipped.
        var transactionId: UUID? = null
        var transactionIdSet = false
        var state: String? = null
        var stateSet = false
        var acquirerId: String? = null
        var acquirerIdSet = false
        var acquirerName: String? = null
        var acquirerNameSet = false
        var acquirerStoreId: String? = null
        var acquirerStoreIdSet = false
        var acquirerTerminalId: String? = null
        var acquirerTerminalIdSet = false
        var amount: Long? = null
        var amountSet = false
        var actionCode: String? = null
        var actionCodeSet = false
        var aid: String? = null
        var aidSet = false
        var cardStored: Boolean? = null
        var cardStoredSet = false
        var approvalCode: String? = null
        var approvalCodeSet = false
        var auditNumber: String? = null
        var auditNumberSet = false
        var batchNumber: String? = null
        var batchNumberSet = false
        var amountOther: Long? = null
        var amountOtherSet = false
        var batchType: String? = null
        var batchTypeSet = false
        var cardName: String? = null
        var cardNameSet = false
        var cardToken: String? = null
        var cardTokenSet = false
        var consumerDevice: Boolean? = null
        var consumerDeviceSet = false
        var conditionCode: String? = null
        var conditionCodeSet = false
        var currencyCode: String? = null
        var currencyCodeSet = false
        var errorCode: String? = null
        var errorCodeSet = false
        var integratorId: String? = null
        var integratorIdSet = false
        var requestId: UUID? = null
        var requestIdSet = false
        var message: String? = null
        var messageSet = false
        var messageCode: String? = null
        var messageCodeSet = false
        var par: String? = null
        var parSet = false
        var partialPan: String? = null
        var partialPanSet = false
        var entity: InitiatorType? = null
        var entitySet = false
        var providerId: String? = null
        var providerIdSet = false
        var amountSurcharge: Long? = null
        var amountSurchargeSet = false
        var transactionCounter: Long? = null
        var transactionCounterSet = false
        var storeId: Long? = null
        var storeIdSet = false
        var currencyExponent: Int? = null
        var currencyExponentSet = false
        var cvmStatus: Int? = null
        var cvmStatusSet = false
        var panSequence: Int? = null
        var panSequenceSet = false
        var receiptId: String? = null
        var receiptIdSet = false
        var referenceNumber: String? = null
        var referenceNumberSet = false
        var responseCode: String? = null
        var responseCodeSet = false
        var scheme: String? = null
        var schemeSet = false
        var statusCode: String? = null
        var statusCodeSet = false
        var terminalId: String? = null
        var terminalIdSet = false
        var transactionDate: String? = null
        var transactionDateSet = false
        var transactionType: String? = null
        var transactionTypeSet = false
        var walletName: String? = null
        var walletNameSet = false
        var applicationCryptogram: String? = null
        var applicationCryptogramSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the key and returns its position in options; for
            // example, "erToken" gives 35 and lands in receiptId. For a key not in the list it
            // returns -1 and leaves the name unread, which is why the else branch skips the name
            // before the value.
            when (reader.selectName(options)) {
                0 -> {
                    transactionId = nullableUUIDAdapter.fromJson(reader)
                    transactionIdSet = true
                }
                1 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    stateSet = true
                }
                2 -> {
                    acquirerId = nullableStringAdapter.fromJson(reader)
                    acquirerIdSet = true
                }
                3 -> {
                    acquirerName = nullableStringAdapter.fromJson(reader)
                    acquirerNameSet = true
                }
                // The JSON key merchantId fills acquirerStoreId, and onlineTerminalId (next
                // branch) fills acquirerTerminalId. toJson writes them back under the same keys.
                4 -> {
                    acquirerStoreId = nullableStringAdapter.fromJson(reader)
                    acquirerStoreIdSet = true
                }
                5 -> {
                    acquirerTerminalId = nullableStringAdapter.fromJson(reader)
                    acquirerTerminalIdSet = true
                }
                6 -> {
                    amount = nullableLongAdapter.fromJson(reader)
                    amountSet = true
                }
                7 -> {
                    actionCode = nullableStringAdapter.fromJson(reader)
                    actionCodeSet = true
                }
                // The JSON key applicationId fills aid.
                8 -> {
                    aid = nullableStringAdapter.fromJson(reader)
                    aidSet = true
                }
                9 -> {
                    cardStored = nullableBooleanAdapter.fromJson(reader)
                    cardStoredSet = true
                }
                10 -> {
                    approvalCode = nullableStringAdapter.fromJson(reader)
                    approvalCodeSet = true
                }
                11 -> {
                    auditNumber = nullableStringAdapter.fromJson(reader)
                    auditNumberSet = true
                }
                12 -> {
                    batchNumber = nullableStringAdapter.fromJson(reader)
                    batchNumberSet = true
                }
                13 -> {
                    amountOther = nullableLongAdapter.fromJson(reader)
                    amountOtherSet = true
                }
                14 -> {
                    batchType = nullableStringAdapter.fromJson(reader)
                    batchTypeSet = true
                }
                15 -> {
                    cardName = nullableStringAdapter.fromJson(reader)
                    cardNameSet = true
                }
                16 -> {
                    cardToken = nullableStringAdapter.fromJson(reader)
                    cardTokenSet = true
                }
                // isConsumerDevice fills consumerDevice. A quoted "true" fails the Boolean
                // delegate instead of being converted.
                17 -> {
                    consumerDevice = nullableBooleanAdapter.fromJson(reader)
                    consumerDeviceSet = true
                }
                18 -> {
                    conditionCode = nullableStringAdapter.fromJson(reader)
                    conditionCodeSet = true
                }
                19 -> {
                    currencyCode = nullableStringAdapter.fromJson(reader)
                    currencyCodeSet = true
                }
                20 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    errorCodeSet = true
                }
                // The string key initiator fills integratorId. The separate key initiatorType
                // (index 27) fills entity through the InitiatorType delegate; the two keys do not
                // affect each other.
                21 -> {
                    integratorId = nullableStringAdapter.fromJson(reader)
                    integratorIdSet = true
                }
                // actionRequestId is read with the same UUID delegate as transactionId and stored
                // in requestId.
                22 -> {
                    requestId = nullableUUIDAdapter.fromJson(reader)
                    requestIdSet = true
                }
                23 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                24 -> {
                    messageCode = nullableStringAdapter.fromJson(reader)
                    messageCodeSet = true
                }
                25 -> {
                    par = nullableStringAdapter.fromJson(reader)
                    parSet = true
                }
                26 -> {
                    partialPan = nullableStringAdapter.fromJson(reader)
                    partialPanSet = true
                }
                27 -> {
                    entity = nullableInitiatorTypeAdapter.fromJson(reader)
                    entitySet = true
                }
                28 -> {
                    providerId = nullableStringAdapter.fromJson(reader)
                    providerIdSet = true
                }
                // amountFee fills amountSurcharge and is read as a Long, like amount and
                // amountOther.
                29 -> {
                    amountSurcharge = nullableLongAdapter.fromJson(reader)
                    amountSurchargeSet = true
                }
                30 -> {
                    transactionCounter = nullableLongAdapter.fromJson(reader)
                    transactionCounterSet = true
                }
                31 -> {
                    storeId = nullableLongAdapter.fromJson(reader)
                    storeIdSet = true
                }
                32 -> {
                    currencyExponent = nullableIntAdapter.fromJson(reader)
                    currencyExponentSet = true
                }
                33 -> {
                    cvmStatus = nullableIntAdapter.fromJson(reader)
                    cvmStatusSet = true
                }
                34 -> {
                    panSequence = nullableIntAdapter.fromJson(reader)
                    panSequenceSet = true
                }
                // erToken fills receiptId. Likewise, customerReferenceNumber (index 36) fills
                // referenceNumber and schemeId (index 38) fills scheme.
                35 -> {
                    receiptId = nullableStringAdapter.fromJson(reader)
                    receiptIdSet = true
                }
                36 -> {
                    referenceNumber = nullableStringAdapter.fromJson(reader)
                    referenceNumberSet = true
                }
                37 -> {
                    responseCode = nullableStringAdapter.fromJson(reader)
                    responseCodeSet = true
                }
                38 -> {
                    scheme = nullableStringAdapter.fromJson(reader)
                    schemeSet = true
                }
                39 -> {
                    statusCode = nullableStringAdapter.fromJson(reader)
                    statusCodeSet = true
                }
                // terminalIdentification fills terminalId, a separate property from
                // acquirerTerminalId, which comes from onlineTerminalId.
                40 -> {
                    terminalId = nullableStringAdapter.fromJson(reader)
                    terminalIdSet = true
                }
                41 -> {
                    transactionDate = nullableStringAdapter.fromJson(reader)
                    transactionDateSet = true
                }
                42 -> {
                    transactionType = nullableStringAdapter.fromJson(reader)
                    transactionTypeSet = true
                }
                43 -> {
                    walletName = nullableStringAdapter.fromJson(reader)
                    walletNameSet = true
                }
                44 -> {
                    applicationCryptogram = nullableStringAdapter.fromJson(reader)
                    applicationCryptogramSet = true
                }
                else -> {
                    // A key not in options is dropped together with its whole value, nested
                    // objects and arrays included, so extra input keys do not break the read. They
                    // are not kept, so toJson cannot write them back.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The loop stops at the closing brace. endObject consumes that brace, leaving the reader
        // after this object for whatever reads next.
        reader.endObject()
        // The object is created only after every key is read. A delegate that throws halfway
        // therefore leaves no half-filled TransactionData behind. This step needs a no-argument
        // constructor and writable properties.
        return TransactionData().apply {
            if (transactionIdSet) this.transactionId = transactionId
            if (stateSet) this.state = state
            if (acquirerIdSet) this.acquirerId = acquirerId
            if (acquirerNameSet) this.acquirerName = acquirerName
            if (acquirerStoreIdSet) this.acquirerStoreId = acquirerStoreId
            if (acquirerTerminalIdSet) this.acquirerTerminalId = acquirerTerminalId
            if (amountSet) this.amount = amount
            if (actionCodeSet) this.actionCode = actionCode
            if (aidSet) this.aid = aid
            if (cardStoredSet) this.cardStored = cardStored
            if (approvalCodeSet) this.approvalCode = approvalCode
            if (auditNumberSet) this.auditNumber = auditNumber
            if (batchNumberSet) this.batchNumber = batchNumber
            if (amountOtherSet) this.amountOther = amountOther
            if (batchTypeSet) this.batchType = batchType
            if (cardNameSet) this.cardName = cardName
            if (cardTokenSet) this.cardToken = cardToken
            if (consumerDeviceSet) this.consumerDevice = consumerDevice
            if (conditionCodeSet) this.conditionCode = conditionCode
            if (currencyCodeSet) this.currencyCode = currencyCode
            if (errorCodeSet) this.errorCode = errorCode
            if (integratorIdSet) this.integratorId = integratorId
            if (requestIdSet) this.requestId = requestId
            if (messageSet) this.message = message
            if (messageCodeSet) this.messageCode = messageCode
            if (parSet) this.par = par
            if (partialPanSet) this.partialPan = partialPan
            if (entitySet) this.entity = entity
            if (providerIdSet) this.providerId = providerId
            if (amountSurchargeSet) this.amountSurcharge = amountSurcharge
            if (transactionCounterSet) this.transactionCounter = transactionCounter
            if (storeIdSet) this.storeId = storeId
            if (currencyExponentSet) this.currencyExponent = currencyExponent
            if (cvmStatusSet) this.cvmStatus = cvmStatus
            if (panSequenceSet) this.panSequence = panSequence
            if (receiptIdSet) this.receiptId = receiptId
            if (referenceNumberSet) this.referenceNumber = referenceNumber
            if (responseCodeSet) this.responseCode = responseCode
            if (schemeSet) this.scheme = scheme
            if (statusCodeSet) this.statusCode = statusCode
            if (terminalIdSet) this.terminalId = terminalId
            if (transactionDateSet) this.transactionDate = transactionDate
            if (transactionTypeSet) this.transactionType = transactionType
            if (walletNameSet) this.walletName = walletName
            if (applicationCryptogramSet) this.applicationCryptogram = applicationCryptogram
        }
    }

    /**
     * A null value is rejected; callers needing null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TransactionData?) {
        // Moshi's nullSafe wrapper writes the JSON null itself and never calls this method with
        // null, which is what the message points to.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 45 keys are written in options order, whatever was read. A null property reaches
        // writer.nullValue through its nullable delegate. With the writer's serializeNulls off,
        // Moshi drops that name along with the value; with it on, the key appears with null.
        writer.beginObject()
        writer.name("transactionId")
        nullableUUIDAdapter.toJson(writer, value.transactionId)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("acquirerId")
        nullableStringAdapter.toJson(writer, value.acquirerId)
        writer.name("acquirerName")
        nullableStringAdapter.toJson(writer, value.acquirerName)
        // Written under merchantId from acquirerStoreId, the reverse of branch 4 in fromJson. The
        // key texts here and in options must match for a written object to read back into the same
        // properties.
        writer.name("merchantId")
        nullableStringAdapter.toJson(writer, value.acquirerStoreId)
        writer.name("onlineTerminalId")
        nullableStringAdapter.toJson(writer, value.acquirerTerminalId)
        writer.name("amount")
        nullableLongAdapter.toJson(writer, value.amount)
        writer.name("actionCode")
        nullableStringAdapter.toJson(writer, value.actionCode)
        writer.name("applicationId")
        nullableStringAdapter.toJson(writer, value.aid)
        writer.name("cardStored")
        nullableBooleanAdapter.toJson(writer, value.cardStored)
        writer.name("approvalCode")
        nullableStringAdapter.toJson(writer, value.approvalCode)
        writer.name("systemsTraceAuditNumber")
        nullableStringAdapter.toJson(writer, value.auditNumber)
        writer.name("batchNumber")
        nullableStringAdapter.toJson(writer, value.batchNumber)
        writer.name("amountOther")
        nullableLongAdapter.toJson(writer, value.amountOther)
        writer.name("batchNumberType")
        nullableStringAdapter.toJson(writer, value.batchType)
        writer.name("cardName")
        nullableStringAdapter.toJson(writer, value.cardName)
        writer.name("storeCardToken")
        nullableStringAdapter.toJson(writer, value.cardToken)
        writer.name("isConsumerDevice")
        nullableBooleanAdapter.toJson(writer, value.consumerDevice)
        writer.name("conditionCode")
        nullableStringAdapter.toJson(writer, value.conditionCode)
        writer.name("currencyCode")
        nullableStringAdapter.toJson(writer, value.currencyCode)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("initiator")
        nullableStringAdapter.toJson(writer, value.integratorId)
        writer.name("actionRequestId")
        nullableUUIDAdapter.toJson(writer, value.requestId)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("messageCode")
        nullableStringAdapter.toJson(writer, value.messageCode)
        writer.name("par")
        nullableStringAdapter.toJson(writer, value.par)
        writer.name("partialPan")
        nullableStringAdapter.toJson(writer, value.partialPan)
        writer.name("initiatorType")
        nullableInitiatorTypeAdapter.toJson(writer, value.entity)
        writer.name("storeCardProvider")
        nullableStringAdapter.toJson(writer, value.providerId)
        writer.name("amountFee")
        nullableLongAdapter.toJson(writer, value.amountSurcharge)
        writer.name("transactionCounter")
        nullableLongAdapter.toJson(writer, value.transactionCounter)
        writer.name("storeId")
        nullableLongAdapter.toJson(writer, value.storeId)
        writer.name("currencyExponent")
        nullableIntAdapter.toJson(writer, value.currencyExponent)
        writer.name("cvmStatus")
        nullableIntAdapter.toJson(writer, value.cvmStatus)
        writer.name("panSequence")
        nullableIntAdapter.toJson(writer, value.panSequence)
        // erToken carries receiptId, matching branch 35. When null properties are omitted on
        // writing, they stay at the constructor defaults when the JSON is read back.
        writer.name("erToken")
        nullableStringAdapter.toJson(writer, value.receiptId)
        writer.name("customerReferenceNumber")
        nullableStringAdapter.toJson(writer, value.referenceNumber)
        writer.name("responseCode")
        nullableStringAdapter.toJson(writer, value.responseCode)
        writer.name("schemeId")
        nullableStringAdapter.toJson(writer, value.scheme)
        writer.name("statusCode")
        nullableStringAdapter.toJson(writer, value.statusCode)
        writer.name("terminalIdentification")
        nullableStringAdapter.toJson(writer, value.terminalId)
        writer.name("transactionDate")
        nullableStringAdapter.toJson(writer, value.transactionDate)
        writer.name("transactionType")
        nullableStringAdapter.toJson(writer, value.transactionType)
        writer.name("walletName")
        nullableStringAdapter.toJson(writer, value.walletName)
        writer.name("applicationCryptogram")
        nullableStringAdapter.toJson(writer, value.applicationCryptogram)
        writer.endObject()
    }
}
