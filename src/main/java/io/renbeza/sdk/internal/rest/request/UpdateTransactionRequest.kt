/*
 * Holds the body of an update-transaction call, which Moshi serializes through a generated
 * adapter. Each @Json name sets the wire key, which often differs from the Kotlin property:
 * requestId is sent as actionRequestId and amountSurcharge as amountFee. Properties with defaults
 * may be left out when constructing the request. Non-null ones without defaults, such as amount,
 * aid and kernelData, must always be supplied.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils as ObjectDescriber
import java.util.UUID

@JsonClass(generateAdapter = true)
data class UpdateTransactionRequest(

    @Json(name = "attestationToken")
    val attestationToken: String,

    @Json(name = "terminalIdentification")
    val terminalId: String,

    @Json(name = "terminalConfigId")
    val configId: String,

    @Json(name = "actionRequestId")
    val requestId: UUID? = null,

    @Json(name = "amount")
    val amount: Long,

    @Json(name = "amountFee")
    val amountSurcharge: Long? = null,

    @Json(name = "cardAid")
    val aid: String,

    @Json(name = "cardName")
    val cardName: String,

    @Json(name = "isPinRequired")
    val pinRequired: Boolean?,

    @Json(name = "isConsumerDevice")
    val consumerDevice: Boolean?,

    @Json(name = "isSignatureRequired")
    val signatureRequired: Boolean?,

    @Json(name = "kernelId")
    val kernelId: String,

    @Json(name = "kernelVersion")
    val kernelVersion: String,

    @Json(name = "pinBlock")
    val pinBlock: String? = null,

    @Json(name = "pinBlockSessionKey")
    val pinKey: String? = null,

    @Json(name = "pinBlockKcv")
    val pinKcv: String? = null,

    @Json(name = "encryptedCardData")
    val encryptedCardData: String? = null,

    @Json(name = "cardDataKcv")
    val cardDataKcv: String? = null,

    @Json(name = "cardDataKey")
    val cardDataKey: String? = null,

    @Json(name = "partnerBasedData")
    val partnerSecurityData: PartnerSecurityData? = null,

    @Json(name = "kernelTagList")
    val kernelData: String,

    @Json(name = "errorCode")
    val errorCode: String? = null,
) {

    // Rendered by the shared describer, which is handed the request id separately.
    override fun toString(): String {
        // Only this instance and its requestId are passed, so ObjectDescriber decides what the
        // string contains instead of the data class's generated toString.
        return ObjectDescriber.describe(this, arrayOf<Any?>(requestId), false)
    }
}
