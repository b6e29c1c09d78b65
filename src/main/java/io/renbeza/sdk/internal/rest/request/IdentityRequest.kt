/*
 * Carries one required string, held in claim and read and written by Moshi under the JSON name
 * token.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils as ToStringHelper

@JsonClass(generateAdapter = true)
data class IdentityRequest(
        @Json(name = "token")
        val claim: String
) {
    override fun toString(): String {
        return ToStringHelper.describe(this, arrayOf<Any?>(), false)
    }
}
