/*
 * Carries a single nullable UUID read from the JSON key actionRequestId, which toString passes on
 * to FontUtils.describe.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils
import java.util.UUID

@JsonClass(generateAdapter = true)
class RequestIdResponse {
    @JvmField
    @Json(name = "actionRequestId") var requestId: UUID? = null
    override fun toString(): String = FontUtils.describe(this, arrayOf<Any?>(requestId), false)
}
