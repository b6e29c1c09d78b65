/*
 * Transaction result fields decoded by a Moshi-generated adapter on top of what TransactionState
 * declares. Every property is nullable and starts as null, so a field missing from the JSON stays
 * null. Many JSON keys differ from the Kotlin names, and the @Json name is what must match the
 * server.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import model.InitiatorType

@JsonClass(generateAdapter = true)
class TransactionData : TransactionState() {

    @Json(name = "acquirerId")
    var acquirerId: String? = null

    @Json(name = "acquirerName")
    var acquirerName: String? = null

    /**
     * merchantId maps to acquirerStoreId here as in TerminalConfigResponse, and
     * terminalIdentification maps to terminalId in both.
     */
    @Json(name = "merchantId")
    var acquirerStoreId: String? = null

    @Json(name = "onlineTerminalId")
    var acquirerTerminalId: String? = null

    @Json(name = "amount")
    var amount: Long? = null

    @Json(name = "actionCode")
    var actionCode: String? = null

    @Json(name = "applicationId")
    var aid: String? = null

    @Json(name = "cardStored")
    var cardStored: Boolean? = null

    @Json(name = "approvalCode")
    var approvalCode: String? = null

    @Json(name = "systemsTraceAuditNumber")
    var auditNumber: String? = null

    @Json(name = "batchNumber")
    var batchNumber: String? = null

    @Json(name = "amountOther")
    var amountOther: Long? = null

    @Json(name = "batchNumberType")
    var batchType: String? = null

    @Json(name = "cardName")
    var cardName: String? = null

    @Json(name = "storeCardToken")
    var cardToken: String? = null

    /**
     * The isConsumerDevice key maps to consumerDevice; a JSON null and a missing key both leave it
     * null, which is distinct from false.
     */
    @Json(name = "isConsumerDevice")
    var consumerDevice: Boolean? = null

    @Json(name = "conditionCode")
    var conditionCode: String? = null

    @Json(name = "currencyCode")
    var currencyCode: String? = null

    @Json(name = "errorCode")
    var errorCode: String? = null

    @Json(name = "initiator")
    var integratorId: String? = null

    /**
     * Decoding this UUID needs a UUID adapter registered with the Moshi instance, since Moshi has
     * none built in.
     */
    @Json(name = "actionRequestId")
    var requestId: UUID? = null

    @Json(name = "message")
    var message: String? = null

    @Json(name = "messageCode")
    var messageCode: String? = null

    @Json(name = "par")
    var par: String? = null

    @Json(name = "partialPan")
    var partialPan: String? = null

    /**
     * InitiatorType comes from the model package; its JSON form is whatever adapter Moshi resolves
     * for that type.
     */
    @Json(name = "initiatorType")
    var entity: InitiatorType? = null

    @Json(name = "storeCardProvider")
    var providerId: String? = null

    /**
     * amountFee is read into amountSurcharge, not into a property named after the fee.
     */
    @Json(name = "amountFee")
    var amountSurcharge: Long? = null

    @Json(name = "transactionCounter")
    var transactionCounter: Long? = null

    @Json(name = "storeId")
    var storeId: Long? = null

    @Json(name = "currencyExponent")
    var currencyExponent: Int? = null

    @Json(name = "cvmStatus")
    var cvmStatus: Int? = null

    @Json(name = "panSequence")
    var panSequence: Int? = null

    /**
     * The server key erToken lands in receiptId, so searching by either name alone misses the
     * other.
     */
    @Json(name = "erToken")
    var receiptId: String? = null

    @Json(name = "customerReferenceNumber")
    var referenceNumber: String? = null

    @Json(name = "responseCode")
    var responseCode: String? = null

    @Json(name = "schemeId")
    var scheme: String? = null

    @Json(name = "statusCode")
    var statusCode: String? = null

    @Json(name = "terminalIdentification")
    var terminalId: String? = null

    @Json(name = "transactionDate")
    var transactionDate: String? = null

    @Json(name = "transactionType")
    var transactionType: String? = null

    @Json(name = "walletName")
    var walletName: String? = null

    @Json(name = "applicationCryptogram")
    var applicationCryptogram: String? = null
}
