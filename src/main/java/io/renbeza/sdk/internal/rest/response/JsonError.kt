package io.renbeza.sdk.internal.rest.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
/**
 * Error body from the REST API. "errorCode" is read into reason and "rootErrorCause" into cause.
 */
class JsonError {
  @Json(name = "errorCode")
  internal var reason: Int? = null

  @Json(name = "errorDomain")
  internal var domain: String? = null

  @Json(name = "rootErrorCause")
  internal var cause: String? = null

  @Json(name = "message")
  internal var message: String? = null

  @Json(name = "requestId")
  internal var apiRequestId: String? = null

}
