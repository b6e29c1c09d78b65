/*
 * Holds eleven values read from JSON under names equal to the property names: ten strings that may
 * be null and a required integer pubKeyIndex. @JsonClass(generateAdapter = true) makes Moshi use
 * Ep2SessionKeysJsonAdapter for this type.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils as ToStringHelper

@JsonClass(generateAdapter = true)
data class Ep2SessionKeys(
    @Json(name = "encKey")
    val encKey: String?,
    @Json(name = "encSrand")
    val encSrand: String?,
    @Json(name = "pinKey")
    val pinKey: String?,
    @Json(name = "pubKeyIndex")
    val pubKeyIndex: Int,
    @Json(name = "pubKeyOwnerId")
    val pubKeyOwnerId: String?,
    @Json(name = "recMACKey")
    val recMACKey: String?,
    @Json(name = "recMACKey2")
    val recMACKey2: String?,
    @Json(name = "sendMACKey")
    val sendMACKey: String?,
    @Json(name = "sendMACKey2")
    val sendMACKey2: String?,
    @Json(name = "tcKey")
    val tcKey: String?,
    @Json(name = "tcKey2")
    val tcKey2: String?
) {
    /**
     * Replaces the data-class toString, which would print every key string, with a call to
     * describe that gets the object and an empty array.
     */
    override fun toString(): String {
        return ToStringHelper.describe(this, arrayOf<Any?>(), false)
    }
}
