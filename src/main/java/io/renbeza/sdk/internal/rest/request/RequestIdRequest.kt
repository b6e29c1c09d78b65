/*
 * Request body holding an action, an initiator id and an initiator type, each nullable; the type
 * defaults to the switch name of Deployment.POS.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.payment2.Deployment
import app.receipt.toSwitchName
import app.font.FontUtils as ObjectText

/**
 * The properties integratorId and entity are stored under the JSON keys initiator and
 * initiatorType.
 */
@JsonClass(generateAdapter = true)
data class RequestIdRequest(
  @Json(name = "action") val action: String? = null,
  @Json(name = "initiator") val integratorId: String? = null,
  @Json(name = "initiatorType") val entity: String? =
      Deployment.POS.toSwitchName()
) {
  /** The request Java callers make: action and initiator, with the default initiator type (POS). */
  constructor(action: String?, integratorId: String?) : this(action, integratorId, Deployment.POS.toSwitchName())

  override fun toString(): String = ObjectText.describe(this, arrayOf<Any?>(action), false)
}
