/*
 * Holds a nullable claim action and reason, serialized under JSON keys of the same names.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PendingTransactionRequest {
    @Json(name = "claimAction")
    var claimAction: String? = null

    @Json(name = "reason")
    var reason: String? = null
}
