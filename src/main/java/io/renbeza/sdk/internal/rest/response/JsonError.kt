/*
 * Holds an error body from the server; the JSON key errorCode fills reason and rootErrorCause
 * fills cause.
 */
package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
class JsonError {
  @Json(name = "errorCode")
  var reason: Int? = null

  @Json(name = "errorDomain")
  var domain: String? = null

  @Json(name = "rootErrorCause")
  var cause: String? = null

  @Json(name = "message")
  var message: String? = null

  @Json(name = "requestId")
  var apiRequestId: String? = null

}
