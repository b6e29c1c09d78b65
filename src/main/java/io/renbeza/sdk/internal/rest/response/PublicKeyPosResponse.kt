/*
 * Holds a public key, its label and an optional expiry, all nullable; the JSON key privateKeyLabel
 * fills kid and expiryTime fills expires.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils

@JsonClass(generateAdapter = true)
class PublicKeyPosResponse {
    @JvmField
    @Json(name = "publicKey") var publicKey: String? = null
    @JvmField
    @Json(name = "privateKeyLabel") var kid: String? = null
    @JvmField
    @Json(name = "expiryTime") var expires: Long? = null
    override fun toString(): String = FontUtils.describe(this, arrayOf<Any?>(), false)
}
