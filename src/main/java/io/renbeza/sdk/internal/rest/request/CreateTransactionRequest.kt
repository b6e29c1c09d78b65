/*
 * Create-transaction request body in which @Json maps each property to its wire name. toString
 * passes only requestId, transactionType and batchType to describeWithArgs.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils
import java.util.UUID

@JsonClass(generateAdapter = true)
data class CreateTransactionRequest(
    @Json(name = "terminalIdentification") val terminalId: String,
    @Json(name = "terminalConfigId") val configId: String,
    @Json(name = "actionRequestId") val requestId: UUID? = null,
    @Json(name = "transactionType") val transactionType: String,
    @Json(name = "storeCard") val storeCard: String?,
    @Json(name = "amount") val amount: Long,
    @Json(name = "amountOther") val amountOther: Long,
    @Json(name = "currencyCode") val currencyCode: Int,
    @Json(name = "currencyExponent") val currencyExponent: Int,
    @Json(name = "schemeId") val scheme: Int?,
    @Json(name = "customerReferenceNumber") val referenceNumber: String? = null,
    @Json(name = "initiator") val integratorId: String?,
    @Json(name = "initiatorType") val entity: String?,
    @Json(name = "batchNumberType") val batchType: String?
) {

    override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(requestId, transactionType, batchType), false)

}
