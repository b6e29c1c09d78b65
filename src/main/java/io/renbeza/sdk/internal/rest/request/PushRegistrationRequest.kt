package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.font.FontUtils as ObjectText

/**
 * provider may be omitted and defaults to "FCM"; token is required and non-null.
 */
@JsonClass(generateAdapter = true)
data class PushRegistrationRequest(
  @Json(name = "provider") val provider: String = "FCM",
  @Json(name = "token") val token: String
) {
  /** A registration with the default provider ("FCM"), as the Java callers make it. */
  constructor(token: String) : this("FCM", token)

  override fun toString(): String = ObjectText.describe(this, arrayOf<Any?>(), false)
}
