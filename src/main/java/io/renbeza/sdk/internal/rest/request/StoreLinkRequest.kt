/*
 * Request body with an optional attestation session and PIN, both defaulting to null; @JvmField
 * exposes pin to Java as a public field.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils as ObjectText

@JsonClass(generateAdapter = true)
data class StoreLinkRequest(
  @Json(name = "attestationSession") val attestationSession: String? = null,
  @JvmField
  @Json(name = "pin") val pin: Int? = null
) {
  override fun toString(): String = ObjectText.describe(this, arrayOf<Any?>(), false)
}
