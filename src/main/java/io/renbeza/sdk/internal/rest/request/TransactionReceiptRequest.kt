/*
 * Describes the JSON body of a receipt request, with Moshi generating its adapter from the @Json
 * names. email is its only non-null property, and language travels under the key languageCode.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils

@JsonClass(generateAdapter = true)
data class TransactionReceiptRequest(
    @Json(name = "acquirerPrefix") val acquirerPrefix: String?,
    @Json(name = "aid") val aid: String?,
    @Json(name = "locale") val locale: String?,
    @Json(name = "email") val email: String,
    @Json(name = "languageCode") val language: String?,
    @Json(name = "datePattern") val datePattern: String?,
    @Json(name = "timePattern") val timePattern: String?,
    @Json(name = "displayCurrency") val displayCurrency: Int?,
) {
    override fun toString(): String = FontUtils.describeWithArgs(this, emptyArray<Any>(), false)
}
