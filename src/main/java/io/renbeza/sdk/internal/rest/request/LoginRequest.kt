/*
 * Login body whose five fields are all optional strings defaulting to null, with loginToken read
 * and written under the JSON name token.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils as ToStringHelper

@JsonClass(generateAdapter = true)
data class LoginRequest(
    @Json(name = "user")
    val user: String? = null,
    @Json(name = "password")
    val password: String? = null,
    @Json(name = "encryptedPassword")
    val encryptedPassword: String? = null,
    @Json(name = "kid")
    val kid: String? = null,
    @Json(name = "token")
    val loginToken: String? = null
) {
    /**
     * Hands describe only a Boolean for whether loginToken is set, not the token itself.
     */
    override fun toString(): String {
        return ToStringHelper.describe(this, arrayOf<Any?>(loginToken != null), false)
    }
}
