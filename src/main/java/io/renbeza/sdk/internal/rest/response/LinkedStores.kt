/*
 * Wraps the store list under the JSON key linked; toString passes only its size, which is null
 * when the list is absent.
 */
package io.renbeza.sdk.internal.rest.response

import app.font.FontUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
class LinkedStores {
  @Json(name = "linked")
  @JvmField
  var linked: List<Store>? = null

  override fun toString() = FontUtils.describeWithArgs(this, arrayOf<Any?>(linked?.size), false)
}
