/*
 * Holds a nullable public key and expiry, with the JSON key expiresAt filling expires; Moshi pairs
 * the class with the adapter of matching name.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils

@JsonClass(generateAdapter = true)
class PublicKeyResponse {
    @JvmField
    @Json(name = "publicKey") var publicKey: String? = null
    @JvmField
    @Json(name = "expiresAt") var expires: Long? = null
    override fun toString(): String = FontUtils.describe(this, arrayOf<Any?>(), false)
}
