/*
 * Holds the requestId and identifierValue keys of a response as apiRequestId and sharedId; Moshi
 * serialises it with IdentifierResponseJsonAdapter.
 */
package io.renbeza.sdk.internal.rest.response

import app.font.FontUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
class IdentifierResponse {
  @Json(name = "requestId")
  @JvmField
  var apiRequestId: String? = null

  @Json(name = "identifierValue")
  @JvmField
  var sharedId: String? = null

  override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(apiRequestId, sharedId), false)
}
