/*
 * Describes the JSON body of a transaction options request. It carries terminal and attestation
 * identifiers, the amount with its currency code and optional exponent, and the kernel identity
 * and data. Encrypted card data is optional, with its check value and session key. A nested object
 * holds three supported-option flags. Moshi generates adapters for both classes.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.IdValue
import app.font.FontUtils as ObjectStrings

@JsonClass(generateAdapter = true)
data class TransactionOptionsRequest(
    @Json(name = "attestationSession") val attestationSession: String,
    @Json(name = "terminalIdentification") val terminalId: String,
    @Json(name = "terminalConfigId") val configId: String,
    @Json(name = "transactionDate") val transactionDate: IdValue,
    @Json(name = "transactionType") val transactionType: String,
    @Json(name = "applicationId") val aid: String,
    @Json(name = "customerReferenceNumber") val referenceNumber: String?,
    @Json(name = "amount") val amount: Long,
    @Json(name = "amountOther") val amountOther: Int?,
    @Json(name = "currencyCode") val currencyCode: Int,
    @Json(name = "currencyExponent") val currencyExponent: Int?,
    @Json(name = "schemeId") val scheme: Int?,
    @Json(name = "batchNumberType") val batchType: String?,
    @Json(name = "optionsSupported") val optionsSupported: OptionsSupportedRequest,
    @Json(name = "kernelId") val kernelId: String,
    @Json(name = "kernelVersion") val kernelVersion: String,
    @Json(name = "kpMac") val kpMac: String,
    @Json(name = "encKernelData") val encryptedCardData: String?,
    @Json(name = "encKernelDataKcv") val cardDataKcv: String?,
    @Json(name = "encKernelDataSessionKey") val cardDataKey: String?,
    @Json(name = "kernelData") val kernelData: String,
    @Json(name = "additionalData") val additionalData: String,
    @Json(name = "errorCode") val errorCode: String?,
) {

    // Only the transaction type and supported options are shown
    override fun toString(): String =
        ObjectStrings.describe(this, arrayOf<Any?>(transactionType, optionsSupported), false)

    /**
     * Sent under optionsSupported. All three flags are non-null booleans.
     */
    @JsonClass(generateAdapter = true)
    data class OptionsSupportedRequest(
        @Json(name = "loyalty") val loyalty: Boolean,
        @Json(name = "dcc") val dcc: Boolean,
        @Json(name = "surcharge") val surcharge: Boolean,
    ) {
        // Unlike the outer class, this passes every field to describe.
        override fun toString(): String =
            ObjectStrings.describe(this, arrayOf<Any?>(loyalty, dcc, surcharge), false)
    }
}
